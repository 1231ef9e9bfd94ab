/*
 * Phone-binding screen: toggles the send-code button, starts its countdown and opens the main
 * screen.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：绑定手机
 */

public interface IBindPhoneView extends IBaseView {
    void startMainActivity();
    void setSendCodeBtnEnabled(boolean isEnabled);
    void startTimer();
}
