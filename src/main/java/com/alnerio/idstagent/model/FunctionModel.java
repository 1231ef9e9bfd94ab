/*
 * Fetches advert banners of a given type and passes the reply to the listener, under a tag that
 * cancelAllRequest uses.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class FunctionModel {
    private static final String FLAG_REQUEST_FUNTION_BANNER＿TAG = "request_function_banner";

    public void requestFunctionBanner(String type, HttpRequest.IRequestListener<String> requestListener) {
        // Same endpoint and parameter as HomeModel.requestHomeBanner, but under a different tag,
        // so neither model cancels the other's banner request.
        String url = UrlsFiled.SERVICE_URL + "public/advert";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_FUNTION_BANNER＿TAG);
        httpRequest.addParam("type", type);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_FUNTION_BANNER＿TAG);
    }
}
