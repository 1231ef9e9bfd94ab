/*
 * A search bar made of an EditText and a cancel text, which reports to a SearchViewListener.
 * Pressing the keyboard's search key with non-blank text hides the soft keyboard and passes the
 * text to onSearchClick. Tapping cancel calls onCancelClick, and setEditEmpty lets the caller
 * clear the field.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.utils.StringUtils;

public class SearchView extends FrameLayout implements TextView.OnEditorActionListener, View.OnClickListener{
    private LayoutInflater mInflater;
    private Context mContext;
    private EditText mEdit;
    private TextView mCancelTxt;
    private View mView;
    private SearchViewListener mListener;

    public SearchView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initSearchView();
    }

    @Override
    public void onClick(View view) {
        // Cancel only notifies the listener; it neither clears the text nor hides the keyboard.
        if (mListener != null) {
            mListener.onCancelClick();
        }
    }

    public void setEditEmpty() {
        mEdit.setText("");
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    private void initSearchView() {
        // Inflating with this as the root attaches the layout as this FrameLayout's child, so both
        // widgets are found through mView.
        mView = mInflater.inflate(R.layout.layout_search_view, this);
        mEdit = (EditText) mView.findViewById(R.id.search_edit_view);
        mCancelTxt = (TextView) mView.findViewById(R.id.search_cancel_txt);

        mEdit.setOnEditorActionListener(this);
        mCancelTxt.setOnClickListener(this);
    }

    public void hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isGoing = false;
        // Only the search action is handled; any other action returns false, so the editor's
        // default handling still runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {

            // Blank text, as judged by StringUtils.isNull, or a missing listener makes the press
            // do nothing.
            if (!StringUtils.isNull(mEdit.getText().toString())) {
                if (mListener != null) {
                    hideInputMethod(mContext, mEdit);
                    mListener.onSearchClick(mEdit.getText().toString());
                }
            }

            // Set even when no search was made, so a search press on blank text is still reported
            // as consumed.
            isGoing = true;
        }

        return isGoing;
    }

    public interface SearchViewListener {
        void onSearchClick(String text);
        void onCancelClick();
    }
}
