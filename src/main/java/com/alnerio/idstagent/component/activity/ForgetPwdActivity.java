/*
 * Lets a user reset the password with a phone number and a verification code. The activity only
 * reads its inputs and hands them to ForgetPwdPresenter. Phone edits let the presenter toggle the
 * send button, a send tap asks it to send a code, and commit passes the phone, code, new password
 * and confirmation. The presenter answers through the view methods: tips for a bad phone, bad
 * password or mismatched confirmation, enabling the send button, or starting the cooldown.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IForgetPwdView;
import com.alnerio.idstagent.presenter.ForgetPwdPresenter;

/**
 * 忘记密码：手机号、验证码、新密码两次；成功后回到登录页
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter, IForgetPwdView> implements IForgetPwdView {

    @Bind(R.id.forget_input_phone_ext)   EditText mPhoneEdt;
    @Bind(R.id.forget_input_verity_ext)  EditText mVerityEdt;
    @Bind(R.id.forget_send_code_btn)     Button mSendCodeBtn;
    @Bind(R.id.forget_input_new_pwd_ext) EditText mNewPwdEdt;
    @Bind(R.id.forget_input_confirm_pwd_ext) EditText mConfirmPwdEdt;

    /**
     * A 60-second cooldown that disables the send button and counts down in whole seconds. For
     * example, 59,800 ms left divided by 1000 shows 59 before the send_btn_tip text. On finish the
     * button is re-enabled with its normal label. The null checks matter because a tick can land
     * after unbind has cleared the field.
     */
    private CountDownTimer mDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendCodeBtn != null) {
                mSendCodeBtn.setEnabled(false);
                mSendCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.send_btn_tip));
            }
        }

        @Override
        public void onFinish() {
            if (mSendCodeBtn != null) {
                mSendCodeBtn.setEnabled(true);
                mSendCodeBtn.setText(R.string.send_verification_btn_text);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.forget_pwd_title);
    }

    @OnTextChanged(R.id.forget_input_phone_ext)
    public void onEditTextChanged() {
        mPresenter.checkCodeBtnEnabled(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.forget_send_code_btn)
    public void onSendCodeClick() {
        mPresenter.handleSendCode(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.forget_pwd_btn)
    public void onCommitClick() {
        // All four values are passed as typed, with no trimming; the presenter checks them and
        // responds through the tip methods below.
        mPresenter.handleForgetPwd(mPhoneEdt.getText().toString(), mVerityEdt.getText().toString(),
                mNewPwdEdt.getText().toString(), mConfirmPwdEdt.getText().toString());
    }

    @Override
    public void showInvalidPhoneTip() {
        showToast(R.string.invalid_phone_tip);
    }

    @Override
    public void startTimer() {
        mDownTimer.start();
    }

    @Override
    public void setSendCodeBtnEnabled(boolean isEnabled) {
        // The presenter and the timer both write this state; while the cooldown runs, each tick
        // disables the button again.
        mSendCodeBtn.setEnabled(isEnabled);
    }

    @Override
    public void showInvalidPwdTip() {
        showToast(R.string.invalid_password_tip);
    }

    @Override
    public void showConfirmPwdTip() {
        showToast(R.string.confirm_pwd_tip);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding so no further tick reaches the views; the null checks in the
        // timer cover a tick that still gets through.
        mDownTimer.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected Class<ForgetPwdPresenter> getPresenterClass() {
        return ForgetPwdPresenter.class;
    }

    @Override
    protected Class<IForgetPwdView> getViewClass() {
        return IForgetPwdView.class;
    }
}
