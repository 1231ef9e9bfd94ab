/*
 * Loads a paged review list filtered by status and category, and separately asks the server to
 * refresh the user's role. Both requests go through MyHttpRequest with the caller's listener. Only
 * the review list tag is cancelled by cancelAllRequest, so refreshRole requests are not stopped by
 * it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MyReviewModel {

    private final static String FLAG_REQUEST_REVIEW = "request_review";
    private final static String FLAG_REFRESH_ROLE = "refresh_role";

    public void requestReview(int page_index, int page_size, int status, int cate,
                              HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/review_list", FLAG_REQUEST_REVIEW);
        request.addParam("page_index", page_index);
        request.addParam("page_size", page_size);
        request.addParam("status", status);
        // cate is sent as an int here, while ProjectDetailModel sends its cate as a String.
        request.addParam("cate", cate);

        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void refreshRole(HttpRequest.IRequestListener<String> listener) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/refresh_role", FLAG_REFRESH_ROLE);
        request.setRequestListener(listener);
        // Sends no parameters and passes false as the first execute flag, the same as the other
        // calls here that send no parameters.
        request.executeStringRequest(false, true);
    }

    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_REVIEW);
    }
}
