/*
 * Builds and sends the two requests of the password change flow to the user service. The first
 * asks for a verification code for a mobile number. The second sends that code together with the
 * old and new passwords. Each call makes a fresh MyHttpRequest, tags it, attaches the caller's
 * listener and executes it, so results reach the caller only through that listener.
 * cancelAllRequest cancels both requests by tag.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ModifyPwdModel {


    /**
     * The tags are the only link between a sent request and cancelAllRequest, so each method must
     * label its request with one of these two.
     */
    public final static String FLAG_SEND_CODE_TAG = "request_send_code";
    public final static String FLAG_RESET_PWD_TAG = "request_reset_password";

    //请求验证码
    public void sendCodeRequest(String tel,
                                HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "user/send_code", FLAG_SEND_CODE_TAG);
        request.addParam("mobile", tel);
        // type is always the constant "2" for codes requested here.
        request.addParam("type","2");
        request.setRequestListener(listener);
        request.executeStringRequest(true, false);
    }
    /**
     code	string	参照发送验证码接口返回的code
     mobile	string	不是	手机号
     oldPassword	string	不是	旧密码
     newPassword	string	不是	新密码
     * 重置密码
     */
    public void resetPwdRequest(String tel,
                                String code,
                                String old_pwd,
                                String new_pwd,
                                HttpRequest.IRequestListener<String> listener
    ) {

        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "user/reset_password", FLAG_RESET_PWD_TAG);
        request.addParam("code", code);
        request.addParam("mobile", tel);
        request.addParam("oldPassword", old_pwd);
        request.addParam("newPassword", new_pwd);
        request.setRequestListener(listener);
        // This call passes true for the second execute flag, while the code request passes false.
        request.executeStringRequest(true, true);

    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_SEND_CODE_TAG);
        RequestManager.cancelAll(FLAG_RESET_PWD_TAG);
    }
}
