/*
 * Runs the login screen for password, third-party and chat sign-in, and leaves the decisions to a
 * LoginPresenter. Edits to either field go to checkLoginBtnClickOrNot, and setLoginBtnEnable is
 * the view call that turns the button on or off. The login button sends the name and the SHA1 of
 * the password to handleLogin. The QQ, SINA and WEIXIN buttons ask UMShareAPI for the platform
 * profile; mAuthListener stores its id, nickname and avatar before calling the presenter's
 * handleThirdLogin, so that startBindPhoneActivity can pass them on later. login signs the stored
 * user into the EMClient chat service and opens MainActivity on success.
 */
package com.alnerio.idstagent.component.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.alnerio.idstagent.ISApplication;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ILoginView;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.LoginPresenter;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.MD5Util;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {

    @Bind(R.id.login_input_name_ext)    EditText mNameEdt;
    @Bind(R.id.login_input_password_ext)    EditText mPwdEdt;
    @Bind(R.id.login_btn)   TextView mLoginBtn;

    private boolean autoLogin = false;

    private UMShareAPI mShareAPI;
    /**
     * Filled by mAuthListener.onComplete and read by startBindPhoneActivity. They stay empty
     * strings until a profile arrives, and can become null if the platform data lacks the expected
     * key.
     */
    private String mOpenId = "";
    private String mNickName = "";
    private String mAvatarUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // From KITKAT on, the status and navigation bars are made translucent so the layout can
        // draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_login);
        // ButterKnife.bind must run after setContentView because it finds views in the inflated
        // layout; initLoginView then needs mLoginBtn to be set.
        ButterKnife.bind(this);
        initLoginView();

        // 获取用户信息时，需要弹出授权页面
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(shareConfig);

        mShareAPI = UMShareAPI.get(this);
    }

    private void initLoginView() {
        // The button starts disabled and stays that way until setLoginBtnEnable(true) is called.
        mLoginBtn.setEnabled(false);
    }

    @OnClick(R.id.login_btn)
    public void onLoginBtnClick() {
        cancelSoftKeyboard(mNameEdt, mPwdEdt);
        // Only the SHA1 digest of the typed password reaches the presenter; the name is passed as
        // typed, without trimming.
        mPresenter.handleLogin(mNameEdt.getText().toString(), MD5Util.SHA1(mPwdEdt.getText().toString()));
    }

    @OnClick(R.id.login_forget_pwd_txt)
    public void onForgetPwdClick() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_register_txt)
    public void onRegisterClick() {
        startRegisterActivity();
    }

    @OnClick(R.id.login_by_qq)
    public void onLoginByQQ() {
        handleThirdLogin(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.login_by_wb)
    public void onLoginByWB() {
        handleThirdLogin(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.login_by_wx)
    public void onLoginByWX() {
        handleThirdLogin(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.login_bg)
    public void cancelSoftKeyboard() {
        // Does nothing while mPresenter is null.
        if(mPresenter != null) {
            cancelSoftKeyboard(mNameEdt, mPwdEdt);
        }
    }

    private void handleThirdLogin(SHARE_MEDIA platform) {
        Logger.d("handleThirdLogin***");
        // The profile arrives later in mAuthListener.onComplete; the flow also relies on
        // onActivityResult forwarding results to UMShareAPI.
        mShareAPI.getPlatformInfo(this, platform, mAuthListener);
    }

    @OnTextChanged({R.id.login_input_name_ext, R.id.login_input_password_ext})
    public void onEditTextChanged() {
        // Runs on every change to either field and passes both current texts, so the presenter
        // judges the two values together.
        mPresenter.checkLoginBtnClickOrNot(mNameEdt.getText().toString(), mPwdEdt.getText().toString());
    }

    public void cancelSoftKeyboard(EditText edit1, EditText edit2) {
        // Hides the keyboard only when one of the two fields has focus; otherwise it does nothing.
        if(edit1.hasFocus() || edit2.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
        }
    }

    private void startRegisterActivity() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void setLoginBtnEnable(boolean onOff) {
        mLoginBtn.setEnabled(onOff);
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishSelf();
    }

    @Override
    public void startBindPhoneActivity(String loginType) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // loginType comes from the caller. The profile extras come from the last
        // mAuthListener.onComplete, or are empty strings if none has run.
        intent.putExtra("loginType", loginType);
        intent.putExtra("openId", mOpenId);
        intent.putExtra("nickName", mNickName);
        intent.putExtra("avatar", mAvatarUrl);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        UMShareAPI.get( this ).release();
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI receive the results of screens it opened during getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart, onError and onCancel are empty, so a failed or abandoned third-party login gives
     * the user no feedback.
     */
    private UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.d("onComplete*********");
            // Each platform reports the id under its own key: QQ and SINA use "uid", WEIXIN uses
            // "openid". The id goes to handleThirdLogin with a type code (QQ "1", WEIXIN "2", SINA
            // "3"), and any other platform is ignored.
            if(platform == SHARE_MEDIA.QQ) {
                mOpenId = data.get("uid");
                mNickName = data.get("name");
                mAvatarUrl = data.get("iconurl");
                mPresenter.handleThirdLogin("1", mOpenId);
            } else if(platform == SHARE_MEDIA.WEIXIN) {
                mOpenId = data.get("openid");
                mNickName = data.get("name");
                mAvatarUrl = data.get("iconurl");
                mPresenter.handleThirdLogin("2", mOpenId);
            } else if(platform == SHARE_MEDIA.SINA) {
                mOpenId = data.get("uid");
                mNickName = data.get("name");
                mAvatarUrl = data.get("iconurl");
                mPresenter.handleThirdLogin("3", mOpenId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {}

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {}

    };


    /**
     * Keeps the chat id between calls to login. If getUserInfo returns null, the value stored by
     * the last call remains, which is null on the first call.
     */
    String currentUsername;
    private boolean progressShow;

    @Override
    public void login() {
        // With no network connection, login stops here with a toast.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if(userInfoBean != null) {
            currentUsername = userInfoBean.getHxId();
            ISApplication.currentUserNick = userInfoBean.getNickName();
        }

        // chat password is derived from the chat user id and a fixed salt
        String currentPassword = MD5Util.SHA1(currentUsername + "HX_PASSWORD_SALT_PLACEHOLDER");
        // Checked after the password is derived; an empty or null id stops here, before any dialog
        // is shown or chat call is made.
        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog blocks only touches outside it, so the back key can still cancel it and set
        // progressShow to false; onError reads that flag to stay silent after a cancel.
        progressShow = true;
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        // The chat database is closed before the helper's current user name is changed to
        // currentUsername.
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        final long start = System.currentTimeMillis();
        // call login method
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the push nickname update and the
                // switch to MainActivity.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        ISApplication.currentUserNick.trim());
                // A failed nickname update is only logged; the login still goes on.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // Dismisses the dialog only while the activity is alive and the dialog is still
                // showing, for example not after the user has cancelled it.
                if (!LoginActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                Intent intent = new Intent(LoginActivity.this,
                        MainActivity.class);
                startActivity(intent);

                // finish removes the login screen, so pressing back in MainActivity does not
                // return here.
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // After the user cancels the dialog, failures are not reported.
                if (!progressShow) {
                    return;
                }

                // The dialog and toast are handled on the UI thread; the toast shows the
                // Login_failed text followed by the message from the chat service.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
