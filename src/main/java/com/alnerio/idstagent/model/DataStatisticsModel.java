/*
 * Requests statistics for one time value and hands the string reply to the listener; the request
 * carries a tag so cancelAllRequest can stop it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class DataStatisticsModel {
    private static final String FLAG_REQUEST_DATA_STATISTICS = "request_data_statistics";

    public void requestData(String time, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "public/data_statistics";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_DATA_STATISTICS);
        // time is passed to the server as the caller gives it; nothing here checks or formats it.
        httpRequest.addParam("time", time);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_DATA_STATISTICS);
    }
}
