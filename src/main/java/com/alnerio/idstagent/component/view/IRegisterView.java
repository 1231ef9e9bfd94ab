/*
 * Registration screen: tips for an invalid phone or password, send-code countdown control, and
 * opening the main screen.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：注册
 */

public interface IRegisterView extends IBaseView {
    void showInvalidPhoneTip();
    void startMainActivity();
    void startTimer();
    void setSendCodeBtnEnabled(boolean isEnabled);
    void showInvalidPwdTip();
}
