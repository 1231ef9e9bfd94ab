/*
 * Requests the merchant list with no parameters and passes the reply to the listener; the tag lets
 * cancelAllRequest stop it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class CompanySelectModel {
    private static final String FLAG_REQUEST_COMPANY_TAG = "request_company";

    public void requestCompany(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "public/get_merchant";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_COMPANY_TAG);
        httpRequest.setRequestListener(requestListener);
        // No parameters are added, so the request carries only what MyHttpRequest adds by itself.
        httpRequest.executeStringRequest(false, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_COMPANY_TAG);
    }
}
