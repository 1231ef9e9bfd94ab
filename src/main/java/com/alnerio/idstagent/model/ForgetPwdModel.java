/*
 * Resets a password in two calls: sendCodeRequest asks for a verification code for the phone, then
 * forgetPwdRequest sends that code with the phone and new password. Each request has its own tag
 * and cancelAllRequest stops both.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ForgetPwdModel {

    /**
     * The tag differs from BindPhoneModel's send-code tag, so cancelling here does not stop a code
     * request made there.
     */
    public static final String FLAG_SEND_CODE_TAG = "request_send_code";
    public static final String FLAG_FORGET_PWD_TAG = "request_forget_password";

    public void sendCodeRequest(String phoneNumber, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/send_code";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_SEND_CODE_TAG);
        httpRequest.addParam("mobile", phoneNumber);
        // Same endpoint as BindPhoneModel's code request; only this type value differs.
        httpRequest.addParam("type", "3");
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, false);
    }

    /**
     * The code must come from a prior sendCodeRequest for the same phone number; no sign is added
     * to this request.
     */
    public void forgetPwdRequest(String phoneNumber, String code, String password, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/forget_password";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_FORGET_PWD_TAG);
        httpRequest.addParam("code", code);
        httpRequest.addParam("mobile", phoneNumber);
        httpRequest.addParam("password", password);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, false);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_SEND_CODE_TAG);
        RequestManager.cancelAll(FLAG_FORGET_PWD_TAG);
    }
}
