/*
 * Sends a check-in request with no parameters, reports the reply to the listener, and lets
 * cancelAllRequest stop it by its tag.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MineModel {
    private static final String FLAG_REQUEST_CHECKING_IN_TAG = "request_checking_in";

    public void requestCheckingIn(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "user/checking_in";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_CHECKING_IN_TAG);
        httpRequest.setRequestListener(requestListener);
        // Only the endpoint and tag identify this request; no parameters are added.
        httpRequest.executeStringRequest(false, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_CHECKING_IN_TAG);
    }
}
