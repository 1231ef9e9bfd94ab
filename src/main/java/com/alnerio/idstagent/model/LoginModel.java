/*
 * Logs in either by phone number and password or by a third-party identity; both requests use
 * FLAG_LOGIN_TAG, and cancelLogin cancels by that tag and by FLAG_THIRD_LOGIN_TAG.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class LoginModel {
    private static final String FLAG_LOGIN_TAG = "request_login";

    private static final String FLAG_THIRD_LOGIN_TAG = "request_third_login";

    /**
     * userName is sent as the mobile parameter, so it is expected to be the phone number.
     */
    public void handleLogin(String userName, String pwd, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/sign_in";
        MyHttpRequest myHttpRequest = new MyHttpRequest(url, FLAG_LOGIN_TAG);
        myHttpRequest.addParam("mobile", userName);
        myHttpRequest.addParam("password", pwd);
        myHttpRequest.setRequestListener(requestListener);
        myHttpRequest.executeStringRequest(true, false);
    }

    public void handleThirdLogin(String type, String openID, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/third_login";
        // Tagged with FLAG_LOGIN_TAG, which is why the first cancelAll call in cancelLogin covers
        // this request as well.
        MyHttpRequest myHttpRequest = new MyHttpRequest(url, FLAG_LOGIN_TAG);
        myHttpRequest.addParam("loginType", type);
        myHttpRequest.addParam("openID", openID);
        myHttpRequest.setRequestListener(requestListener);
        myHttpRequest.executeStringRequest(true, false);
    }

    public void cancelLogin() {
        RequestManager.cancelAll(FLAG_LOGIN_TAG);
        RequestManager.cancelAll(FLAG_THIRD_LOGIN_TAG);
    }
}
