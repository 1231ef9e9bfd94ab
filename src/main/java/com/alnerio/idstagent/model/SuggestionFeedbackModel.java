/*
 * Submits one piece of feedback text to help/feedback as a tagged string request and delivers the
 * result to the caller's listener; cancelAllRequest cancels it by tag.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class SuggestionFeedbackModel {
    private static final String FLAG_REQUEST_FEEDBACK_TAG = "request_feedback";

    public void commitFeedback(String suggestion,HttpRequest.IRequestListener<String> requestListener){
        String urlAction = "help/feedback";
        MyHttpRequest request = new MyHttpRequest(
                UrlsFiled.SERVICE_URL + urlAction, FLAG_REQUEST_FEEDBACK_TAG);
        request.addParam("content", suggestion);
        // system is always the fixed string "2", so only content changes between calls.
        request.addParam("system", "2");
        request.setRequestListener(requestListener);
        request.executeStringRequest(true, true);
    }

    public void cancelAllRequest(){
        RequestManager.cancelAll(FLAG_REQUEST_FEEDBACK_TAG);
    }
}
