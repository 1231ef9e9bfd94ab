/*
 * Screen where the user changes the password by entering a phone number, a verification code, the
 * old password and the new password twice. Text edits and button clicks are passed as plain
 * strings to ModifyPwdPresenter, held in mPresenter. The presenter answers through the
 * IModifyPwdView methods here, which toggle the send-code button, show toasts, start the countdown
 * or open LoginActivity. mSendCodeBtn is shared by the presenter callbacks and the 60-second
 * countdown, which disables it while counting; onDestroy cancels the countdown before the views
 * are unbound.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IModifyPwdView;
import com.alnerio.idstagent.presenter.ModifyPwdPresenter;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter, IModifyPwdView> implements IModifyPwdView
{
    @Bind(R.id.modify_input_phone_ext)
    EditText mPhoneEdt;
    @Bind(R.id.modify_input_verity_ext)
    EditText mVerityEdt;
    @Bind(R.id.modify_send_code_btn)
    Button mSendCodeBtn;
    @Bind(R.id.modify_input_old_pwd_ext)
    EditText mOldPwdEdt;
    @Bind(R.id.modify_input_new_pwd_ext)
    EditText mNewPwdEdt;
    @Bind(R.id.modify_input_confirm_pwd_ext)
    EditText mConfirmPwdEdt;
    @Bind(R.id.modify_pwd_btn)
    TextView mCommitBtn;

    /**
     * Runs for 60000 ms and ticks every 1000 ms; at 45999 ms left the integer division gives 45,
     * so the button reads "45" followed by the send_btn_tip text.
     */
    private CountDownTimer mDownTimer = new CountDownTimer(60000, 1000)
    {

        @Override
        public void onTick(long millisUntilFinished)
        {
            // The field is null once ButterKnife.unbind has run, so a late tick must not touch the
            // button.
            if (mSendCodeBtn != null)
            {
                mSendCodeBtn.setEnabled(false);
                mSendCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.send_btn_tip));
            }
        }

        @Override
        public void onFinish()
        {
            if (mSendCodeBtn != null)
            {
                // When the count reaches zero the button is clickable again and gets its original
                // label back.
                mSendCodeBtn.setEnabled(true);
                mSendCodeBtn.setText(R.string.send_verification_btn_text);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding must come before initView, which reads mSendCodeBtn.
        ButterKnife.bind(this);
        setToolbarStyle();
        initView();
    }

    private void initView()
    {
        // The button starts disabled; it is only enabled through setSendCodeBtnEnabled once the
        // presenter has checked the phone text.
        mSendCodeBtn.setEnabled(false);
    }

    private void setToolbarStyle()
    {
        showTitle(R.string.modify_pwd_page_title);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
    }

    @OnTextChanged(R.id.modify_input_phone_ext)
    public void onEditTextChanged()
    {
        // Runs on every keystroke in the phone field, so the presenter rechecks the full current
        // text each time.
        mPresenter.checkCodeBtnEnabled(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.modify_send_code_btn)
    public void onSendCodeClick()
    {
        // The keyboard is hidden before the presenter runs, so any toast or page change is not
        // covered by it.
        cancelSoftKeyboard(mPhoneEdt, mVerityEdt, mOldPwdEdt, mNewPwdEdt, mConfirmPwdEdt);
        mPresenter.handleSendCode(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.modify_pwd_btn)
    public void onCommitClick()
    {
        cancelSoftKeyboard(mPhoneEdt, mVerityEdt, mOldPwdEdt, mNewPwdEdt, mConfirmPwdEdt);
        mPresenter.handleModifyPwd(mPhoneEdt.getText().toString(), mVerityEdt.getText().toString(),
                mOldPwdEdt.getText().toString(), mNewPwdEdt.getText().toString(), mConfirmPwdEdt.getText().toString());
    }

    public void cancelSoftKeyboard(EditText edit1, EditText edit2, EditText edit3, EditText edit4, EditText edit5)
    {
        // Nothing is done unless one of the five fields has focus; when one does, hide is
        // requested for each field's window token.
        if (edit1.hasFocus() || edit2.hasFocus() || edit3.hasFocus() || edit4.hasFocus() || edit5.hasFocus())
        {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            inputManager.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(edit4.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(edit5.getWindowToken(), 0);
        }
    }

    @Override
    public void setSendCodeBtnEnabled(boolean flag)
    {
        // Presenter-driven switch for the send-code button; the countdown also writes this state
        // on each tick and at the end.
        mSendCodeBtn.setEnabled(flag);
    }

    @Override
    public void showInvalidPhoneTip()
    {
        showToast(R.string.invalid_phone_tip);
    }

    @Override
    public void showInvalidPwdTip()
    {
        showToast(R.string.invalid_password_tip);
    }

    @Override
    public void showConfirmPwdTip()
    {
        showToast(R.string.confirm_pwd_tip);
    }

    /**
     * Called by the presenter after a code request; the timer then disables the button and counts
     * down.
     */
    @Override
    public void startTimer()
    {
        mDownTimer.start();
    }

    @Override
    public void startLoginActivity()
    {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected Class getPresenterClass()
    {
        return ModifyPwdPresenter.class;
    }

    @Override
    protected Class getViewClass()
    {
        return IModifyPwdView.class;
    }

    @Override
    protected void onDestroy()
    {
        // The countdown stops with the screen, before the bound views are nulled.
        mDownTimer.cancel();
        // Unbinding comes after the cancel, so no tick runs between the fields being nulled and
        // the timer stopping.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
