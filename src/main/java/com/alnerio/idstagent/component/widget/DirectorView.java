/*
 * Builds editable rows of name, phone and job fields and turns them into a JSON array.
 * createItemView inflates one row per call and pairs it with a new DirectorBean kept in mList.
 * Text watchers copy every edit straight into that bean. getDirectorInfo walks mList, serialises
 * only the complete beans, and sets the three flags that isPhoneValid, isNameValid and
 * hasEmptyData report, so those getters are meaningful only after a call to getDirectorInfo. A
 * delete removes the row's bean here but hands the row view to the DirectorItemDeleteListener.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.DirectorBean;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectorView extends LinearLayout {
    Context mContext;
    private LayoutInflater mInflater;
    private List<DirectorBean> mList = new ArrayList<>();
    /**
     * These hold false until getDirectorInfo first runs, so a phone or name check read before then
     * fails.
     */
    private boolean isValidPhone = false;
    private boolean isValidName = false;
    private boolean hasEmpty = false;

    /**
     * Numbers rows and only ever increases; after deleting row 2 of three, the next row created is
     * numbered 4.
     */
    private int directId;
    private DirectorItemDeleteListener mOnClickListener;

    public DirectorView(Context context) {
        this(context, null);
    }

    public DirectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        directId = 0;
    }

    public void setDeleteClickListener(DirectorItemDeleteListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * The returned row is not attached here; the caller must add it to a container.
     */
    public View createItemView() {
        directId++;
        final DirectorBean beanItem = new DirectorBean(directId, "", "", "");
        mList.add(beanItem);
        final View v = mInflater.inflate(R.layout.layout_director_item, null);
        TextView directorIdTxt = (TextView) v.findViewById(R.id.director_id_txt);
        directorIdTxt.setText(mContext.getString(R.string.company_report_project_principal, directId));
        ImageView deleteImg = (ImageView) v.findViewById(R.id.director_delete);
        deleteImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps at least one row: with a single bean left, the tap shows a tip instead of
                // deleting. setDeleteClickListener must be called before a delete can happen with
                // two or more rows, since the listener is invoked directly.
                if (mList.size() > 1) {
                    mList.remove(beanItem);
                    mOnClickListener.onItemDeleteClick(v);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.director_least_tip), Toast.LENGTH_SHORT).show();
                }
            }
        });

        final EditText directorNameExt = (EditText) v.findViewById(R.id.report_build_input_director_name_ext);
        final EditText directorPhoneExt = (EditText) v.findViewById(R.id.report_build_input_director_phone_ext);
        final EditText directorJobExt = (EditText) v.findViewById(R.id.report_build_input_director_job_ext);

        directorNameExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole field is copied on each change, so the bean mirrors the EditText
                // without a separate save step; the phone and job watchers work the same way.
                beanItem.setName(directorNameExt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        directorPhoneExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beanItem.setPhone(directorPhoneExt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        directorJobExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beanItem.setJob(directorJobExt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return v;
    }

    public String getDirectorInfo() {
        String directorInfo = "";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // All three are reset on each call; one failing complete item makes its check fail.
        hasEmpty = false;
        isValidPhone = true;
        isValidName = true;
        try {
            for (DirectorBean bean: mList) {
                boolean isEmpty = false;
                // A row with any blank field is left out of the JSON and only raises hasEmpty; its
                // phone and name are not checked.
                if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getPhone()) || TextUtils.isEmpty(bean.getJob())) {
                    isEmpty = true;
                }else {
                    isEmpty = false;
                    // Only the length is tested: the phone must be exactly 11 characters.
                    if (bean.getPhone().length() != 11) {
                        isValidPhone = false;
                    }
                    // A digit in either name or job, as StringUtils.hasDigit reports it, clears
                    // isValidName.
                    if (StringUtils.hasDigit(bean.getName()) || StringUtils.hasDigit(bean.getJob())) {
                        isValidName = false;
                    }
                    // Complete rows are added even when they fail a check, so callers must test
                    // the flags as well as the string.
                    JSONObject tmpObj = new JSONObject();
                    tmpObj.put("name", bean.getName());
                    tmpObj.put("phone", bean.getPhone());
                    tmpObj.put("job", bean.getJob());

                    jsonArray.put(tmpObj);
                }
                hasEmpty = hasEmpty || isEmpty;
            }

            // Example: one complete row with a 7-character phone plus one blank row gives a
            // one-element array, with isValidPhone false and hasEmpty true. An empty mList gives
            // "[]" with every check passing.
            directorInfo = jsonArray.toString();
            Logger.d("directorInfo=" + directorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception is thrown before toString, the caller gets the empty string set at the
        // top.
        return  directorInfo;
    }

    public boolean isPhoneValid() {
        return isValidPhone;
    }

    public boolean isNameValid() {
        return  isValidName;
    }

    public boolean hasEmptyData() {
        return hasEmpty;
    }

    public interface DirectorItemDeleteListener {
        void onItemDeleteClick(View v);
    }
}
