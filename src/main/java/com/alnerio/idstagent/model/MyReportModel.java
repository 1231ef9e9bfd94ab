/*
 * Fetches one page of records, filtered by status and keyword, from the record list endpoint and
 * passes the string reply to the listener. cancelReportRequest cancels it by its tag.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MyReportModel {

    private final static String FLAG_REQUEST_REPORT = "request_report";


    public void requestReport(int page_index, int page_size, int status, String keyword,
                              HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "record/record_list", FLAG_REQUEST_REPORT);
        // Index, size, status and keyword are forwarded unchanged, with no checks in this method.
        request.addParam("page_index", page_index);
        request.addParam("page_size", page_size);
        request.addParam("status", status);
        request.addParam("keyword", keyword);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }


    public void cancelReportRequest() {

        RequestManager.cancelAll(FLAG_REQUEST_REPORT);
    }
}
