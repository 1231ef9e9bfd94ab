/*
 * Sends a verification code to a phone, then binds that phone to a third-party login by posting
 * the login identity, the code and an avatar. Each step has its own tag, and cancelAllRequest
 * cancels both.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class BindPhoneModel {

    public static final String FLAG_SEND_CODE_TAG = "request_verity_code";

    public static final String FLAG_THIRD_PHONE_TAG = "request_third_phone";

    public void sendCodeRequest(String phoneNumber, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/send_code";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_SEND_CODE_TAG);
        httpRequest.addParam("mobile", phoneNumber);
        // The same send_code endpoint is used by ForgetPwdModel with a different type value; the
        // type is what sets the two requests apart.
        httpRequest.addParam("type", "4");
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, false);
    }

    /**
     * imgPath is not sent as is; it is converted by StringUtils.getImgStr before it is added as
     * avatar.
     */
    public void bindPhoneRequest(String loginType, String openID, String nickName, String imgPath, String vertyCode, String phoneNumber, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/third_phone";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_THIRD_PHONE_TAG);
        httpRequest.addParam("loginType", loginType);
        httpRequest.addParam("openID", openID);
        httpRequest.addParam("nickname", nickName);
        httpRequest.addParam("code", vertyCode);
        httpRequest.addParam("mobile", phoneNumber);
        // The sign is computed from loginType, openID, nickname, code and mobile only, because
        // those are the only parameters present at this point.
        String signStr = StringUtils.createSign(httpRequest.getParms());
        httpRequest.addParam("sign", signStr);
        // avatar is added after signing, so its content does not affect the sign value.
        String imgStr = StringUtils.getImgStr(imgPath);
        httpRequest.addParam("avatar", imgStr);

        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(false, false);
    }

    /**
     * Cancels by both tags, so a pending code request and a pending bind request are stopped
     * together.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_SEND_CODE_TAG);
        RequestManager.cancelAll(FLAG_THIRD_PHONE_TAG);
    }
}
