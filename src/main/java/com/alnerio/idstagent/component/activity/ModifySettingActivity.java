/*
 * Edits one text setting passed in by an intent and hands the edited text back to the caller. The
 * "request_flag" extra selects the nickname or introduction title and, later, the result code;
 * "setting_value" fills the field. Tapping the right-hand title returns the text under
 * "changed_content" and closes the screen.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ModifySettingActivity extends BaseActivity
{
    @Bind(R.id.setting_content)
    EditText mContentEdt;

    /**
     * Zero means nickname and any other value means introduction; it stays zero when the extra is
     * absent.
     */
    int mRequestFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showRightTitle(R.string.setting_save_str);
        Intent fromIntent = getIntent();
        if (fromIntent != null)
        {
            mRequestFlag = fromIntent.getIntExtra("request_flag", 0);
            String contentStr = fromIntent.getStringExtra("setting_value");
            // A missing "setting_value" extra gives null, which leaves the field empty.
            mContentEdt.setText(contentStr);
        }
        if (mRequestFlag == 0)
        {
            showTitle(R.string.setting_nickname_str);
        }
        else
        {
            showTitle(R.string.setting_introduction_str);
        }
    }

    @Override
    public void onRightTitleClick()
    {
        Intent intent = new Intent();
        intent.putExtra("changed_content", mContentEdt.getText().toString());
        if (mRequestFlag == 0)
        {
            // Result code 1 for the nickname flag and 2 for every other flag, so a flag of 3 also
            // returns 2.
            setResult(1, intent);
        }
        else
        {
            setResult(2, intent);
        }
        finish();
    }

    @Override
    protected Class getPresenterClass()
    {
        // The screen has no presenter or view interface, so both class lookups return null.
        return null;
    }

    @Override
    protected Class getViewClass()
    {
        return null;
    }
}
