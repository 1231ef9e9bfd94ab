/*
 * Password-change screen: input tips, send-code countdown control, and opening the login screen
 * after a change.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：修改密码
 */

public interface IModifyPwdView extends IBaseView {
    void showInvalidPhoneTip();
    void startTimer();
    void setSendCodeBtnEnabled(boolean isEnabled);
    void showInvalidPwdTip();
    void showConfirmPwdTip();
    void startLoginActivity();
}
