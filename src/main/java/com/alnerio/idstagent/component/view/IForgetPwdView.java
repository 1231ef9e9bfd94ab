/*
 * Password-reset screen: tips for an invalid phone or password and for password confirmation, plus
 * send-code countdown control.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：忘记密码
 */

public interface IForgetPwdView extends IBaseView {
    void showInvalidPhoneTip();
    void startTimer();
    void setSendCodeBtnEnabled(boolean isEnabled);
    void showInvalidPwdTip();
    void showConfirmPwdTip();
}
