/*
 * Loads help content: requestDoubtList fetches the question list with no parameters and
 * requestDoubtDetail fetches one entry by id. Each uses its own tag, and cancelAllRequest stops
 * both.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class HelpFeedbackModel {
    private static final String FLAG_REQUEST_DOUBT_LIST_TAG = "request_doubt_list";

    private static final String FLAG_REQUEST_DOUBT_DETAIL_TAG = "request_doubt_detail";

    public void requestDoubtList(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "help/doubt_list";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_DOUBT_LIST_TAG);
        httpRequest.setRequestListener(requestListener);
        // The flags differ from the detail request's (false, true) versus (true, true).
        httpRequest.executeStringRequest(false, true);
    }

    public void requestDoubtDetail(String id, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "help/doubt_detail";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_DOUBT_DETAIL_TAG);
        // id is expected to be one of the entries from the list response; it is passed through as
        // a string unchecked.
        httpRequest.addParam("id", id);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    /**
     * Cancels list and detail requests together; cancelling only one would need
     * RequestManager.cancelAll with that single tag.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_DOUBT_LIST_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_DOUBT_DETAIL_TAG);
    }
}
