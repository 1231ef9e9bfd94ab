/*
 * Fetches the group list for a given login status and returns the reply through the listener;
 * cancelAllRequest stops it by its tag.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class GroupListModel {
    private static final String FLAG_REQUEST_GROUPLIST＿TAG = "request_grouplist";

    public void requestGroupList(int loginStatus, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "public/get_group";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_GROUPLIST＿TAG);
        // The int login status is sent as the parameter named type.
        httpRequest.addParam("type", loginStatus);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_GROUPLIST＿TAG);
    }
}
