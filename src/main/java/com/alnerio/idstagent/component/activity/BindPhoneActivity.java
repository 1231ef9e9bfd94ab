/*
 * Runs the phone-binding step after a third-party login. The activity collects the phone and
 * verification code, while BindPhonePresenter checks the phone, sends the code and submits the
 * binding. The login type, open id, nickname and avatar arrive as intent extras from the caller
 * and are passed through unchanged. On success the presenter calls startMainActivity, which logs
 * the user held in ISApplicationInfo into the chat client and, once that succeeds, opens the main
 * screen in a fresh task; setSendCodeBtnEnabled and startTimer let the presenter drive the
 * send-code button.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alnerio.idstagent.ISApplication;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IBindPhoneView;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.BindPhonePresenter;
import com.alnerio.idstagent.utils.MD5Util;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;

/**
 * 第三方登录的账号未绑定手机时：发送验证码、绑定手机，再像登录页一样登录聊天并进入主页
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter, IBindPhoneView> implements IBindPhoneView {

    @Bind(R.id.bind_input_phone_ext)  EditText mPhoneEdt;
    @Bind(R.id.bind_input_verity_ext) EditText mVerityEdt;
    @Bind(R.id.bind_send_code_btn)    Button mSendCodeBtn;

    /**
     * A 60-second cooldown ticking every second. It keeps the send button disabled and shows the
     * remaining seconds; for example, at 42,300 ms left the label is 42 followed by the
     * send_btn_tip text, because integer division drops the remainder. The null checks cover ticks
     * that arrive after ButterKnife.unbind has cleared the field.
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
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.bind_phone_title);
    }

    @OnTextChanged(R.id.bind_input_phone_ext)
    public void onEditTextChanged() {
        // Runs on every keystroke, so the presenter can enable the send button only while the
        // phone text passes its check.
        mPresenter.checkCodeBtnEnabled(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.bind_send_code_btn)
    public void onSendCodeClick() {
        mPresenter.handleSendCode(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.bind_phone_btn)
    public void onBindClick() {
        Intent intent = getIntent();
        // Any extra missing from the intent arrives as null; note the presenter takes the code
        // before the phone, unlike the on-screen order.
        mPresenter.handleBindPhone(intent.getStringExtra("loginType"), intent.getStringExtra("openId"),
                intent.getStringExtra("nickName"), intent.getStringExtra("avatar"),
                mVerityEdt.getText().toString(), mPhoneEdt.getText().toString());
    }

    @Override
    public void startMainActivity() {
        // Expects ISApplicationInfo to already hold the bound user when the presenter calls this.
        UserInfoBean user = ISApplicationInfo.getInstance().getUserInfo();
        // Kept in the static field so the success callback can set the push nickname from it.
        ISApplication.currentUserNick = user.getNickName();
        DemoHelper.getInstance().setCurrentUserName(user.getHxId());
        // same chat password as LoginActivity.login
        EMClient.getInstance().login(user.getHxId(), MD5Util.SHA1(user.getHxId() + "HX_PASSWORD_SALT_PLACEHOLDER"),
                new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().pushManager().updatePushNickname(ISApplication.currentUserNick.trim());
                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so
                        // the main screen becomes the only one and back does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // The chat callback may run off the main thread, so the toast is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.Login_failed) + message);
                            }
                        });
                    }
                });
    }

    @Override
    public void setSendCodeBtnEnabled(boolean isEnabled) {
        mSendCodeBtn.setEnabled(isEnabled);
    }

    @Override
    public void startTimer() {
        mDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding so no further tick runs against this screen's views.
        mDownTimer.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected Class<BindPhonePresenter> getPresenterClass() {
        return BindPhonePresenter.class;
    }

    @Override
    protected Class<IBindPhoneView> getViewClass() {
        return IBindPhoneView.class;
    }
}
