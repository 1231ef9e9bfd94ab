/*
 * Loads details for an agent, a record or a review item, and sends a merchant's review decision on
 * a record or on an agent. Each method builds a MyHttpRequest, adds the id and any status, role or
 * cate values, attaches the listener and executes it. requestRecordDetail uses the agent detail
 * tag, so both detail calls share one tag and the first cancel in cancelAllRequest stops either of
 * them. cancelAllRequest cancels only the two detail tags, so review submissions and review info
 * requests are not stopped by it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ProjectDetailModel {
    private final static String FLAG_REQUEST_AGENT_DETAIL_TAG = "request_agent_detail";
    private final static String FLAG_REQUEST_RECORD_DETAIL_TAG = "request_record_detail";
    private final static String FLAG_REQUEST_RECORD_REVIEW_TAG = "request_record_review";
    private final static String FLAG_REQUEST_AGENT_REVIEW_TAG = "request_agent_review";
    private final static String FLAG_REQUEST_REVIEW_INFO_TAG = "request_review_info";

    //获取代理人表详情
    public void requestAgentDetail(String id,
                                   HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "agent/agent_detail", FLAG_REQUEST_AGENT_DETAIL_TAG);
        request.addParam("id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    //获取报单详情
    public void requestRecordDetail(String id,
                                    HttpRequest.IRequestListener<String> listener
    ) {
        // This request is tagged with the agent detail tag rather than the record detail one, so
        // cancelling FLAG_REQUEST_AGENT_DETAIL_TAG also stops it.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "record/record_detail", FLAG_REQUEST_AGENT_DETAIL_TAG);
        request.addParam("id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    //商家对报单进行复核
    public void requestRecordReview(String id,String status,String role,
                                    HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "record/record_review", FLAG_REQUEST_RECORD_REVIEW_TAG);
        request.addParam("id", id);
        // status and role are sent as strings exactly as passed. The body has the same three keys
        // as requestAgentReview but goes to record/record_review.
        request.addParam("status",status);
        request.addParam("role",role);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }
    //商家对代理人进行复核
    public void requestAgentReview(String id,String status,String role,
                                    HttpRequest.IRequestListener<String> listener
    ) {
        // Same shape as requestRecordReview: id, status and role are sent unchanged, and only the
        // endpoint and tag differ.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "agent/agent_review", FLAG_REQUEST_AGENT_REVIEW_TAG);
        request.addParam("id", id);
        request.addParam("status",status);
        request.addParam("role",role);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void requestReviewInfo(String id,String cate,
                                    HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/review_info", FLAG_REQUEST_REVIEW_INFO_TAG);
        request.addParam("id", id);
        // cate is a String here, while MyReviewModel.requestReview sends cate as an int.
        request.addParam("cate", cate);

        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {
        // The record review, agent review and review info tags are not part of this cancel.
        RequestManager.cancelAll(FLAG_REQUEST_AGENT_DETAIL_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_RECORD_DETAIL_TAG);
    }
}
