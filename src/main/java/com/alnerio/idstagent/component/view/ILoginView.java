/*
 * Login screen: enables the login button, logs in, or opens the main screen or phone binding for a
 * login type.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：登录
 */

public interface ILoginView extends IBaseView {
    void startMainActivity();
    void startBindPhoneActivity(String loginType);
    void login();
    void setLoginBtnEnable(boolean isEnabled);
}
