/*
 * Registers a push registration id with the server under a tag; cancelAllRequest stops a pending
 * registration.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MainModel {
    private static final String FLAG_BIND_REG_TAG = "request_bind_reg";

    public void handleBindPush(String registrationID, String type, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "User/bindReg";
        MyHttpRequest myHttpRequest = new MyHttpRequest(url, FLAG_BIND_REG_TAG);
        // Both values are sent as the caller gives them; nothing here checks for null or an empty
        // id.
        myHttpRequest.addParam("re_id", registrationID);
        myHttpRequest.addParam("type", type);
        myHttpRequest.setRequestListener(requestListener);
        myHttpRequest.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_BIND_REG_TAG);
    }
}
