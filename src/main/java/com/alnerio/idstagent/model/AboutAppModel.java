/*
 * Asks the server for app information with one tagged GET request whose reply goes to the caller's
 * listener, and can cancel that request by its tag.
 */
package com.alnerio.idstagent.model;

import com.android.volley.Request;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class AboutAppModel {
    /**
     * Public so that other code can refer to the same tag; cancelAllRequest cancels by this value.
     */
    public static final String FLAG_REQUEST_APP_INFO_TAG = "request_app_info";

    public void getAppInfo(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "public/get_app_info";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_APP_INFO_TAG);
        // Set before executing; the other models mostly leave the method at MyHttpRequest's
        // default.
        httpRequest.setMethod(Request.Method.GET);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(false, false);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_APP_INFO_TAG);
    }
}
