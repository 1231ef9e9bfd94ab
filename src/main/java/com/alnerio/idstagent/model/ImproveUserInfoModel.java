/*
 * Reads the current agent profile and submits an updated one; the two calls are independent
 * requests with their own tags, and cancelAllRequest stops both.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ImproveUserInfoModel {
    private static final String FLAG_REQUEST_GET_USERINFO_TAG = "request_userinfo";

    private static final String FLAG_REQUEST_COMMIT_USERINFO_TAG = "commit_userinfo";

    /**
     * No user id is sent; the request carries only what MyHttpRequest adds itself.
     */
    public void getAgentInfo(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/getUserInfo";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_GET_USERINFO_TAG);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(false, true);
    }

    /**
     * Province and city are each sent twice, once as an id and once as a name, so callers must
     * keep each pair consistent.
     */
    public void commitAgentInfo(String name, String provinceId, String province, String cityId, String city, String email, String mainProducts, String company, String userCard, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/app_userinfo";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_COMMIT_USERINFO_TAG);
        // Parameter keys differ from the argument names: name goes out as username and userCard as
        // usercard.
        httpRequest.addParam("username", name);
        httpRequest.addParam("province_id", provinceId);
        httpRequest.addParam("province_name", province);
        httpRequest.addParam("city_id", cityId);
        httpRequest.addParam("city_name", city);
        httpRequest.addParam("email", email);
        httpRequest.addParam("main_products", mainProducts);
        httpRequest.addParam("company", company);
        httpRequest.addParam("usercard", userCard);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(false, true);
    }

    /**
     * Both tags are cancelled, stopping a pending read and a pending commit together.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_GET_USERINFO_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_COMMIT_USERINFO_TAG);
    }

}
