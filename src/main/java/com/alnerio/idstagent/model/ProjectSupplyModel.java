/*
 * Sends supplementary text for a project to one of two server actions and lets callers cancel both
 * kinds of request. Each method builds a MyHttpRequest from UrlsFiled.SERVICE_URL plus an action
 * path. It attaches the project id as r_id and the text as content, hands over the caller's
 * listener and starts the request, so the result reaches the caller only through that listener.
 * Each request carries a fixed tag, which cancelAllRequest later uses to cancel it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ProjectSupplyModel {

    private static final String FLAG_REQUEST_AGENT_SUPPLY_TAG        = "request_agent_supply";
    private static final String FLAG_REQUEST_RECORD_SUPPLY_TAG       = "request_record_supply";

    /**
     * Posts extra content for a project to agent/agent_supply, and the listener receives the
     * response as a String.
     */
    public void requestAgentSupply(String projectId,String suppleContent,HttpRequest.IRequestListener<String> requestListener){
        String urlAction = "agent/agent_supply";
        MyHttpRequest httpRequest = new MyHttpRequest(UrlsFiled.SERVICE_URL+urlAction,FLAG_REQUEST_AGENT_SUPPLY_TAG);
        httpRequest.addParam("r_id",projectId);
        httpRequest.addParam("content",suppleContent);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    /**
     * Takes the same arguments as requestAgentSupply but posts to record/record_supply under its
     * own tag, so the two kinds of request stay apart by tag.
     */
    public void requestRecordSupply(String projectId,String suppleContent,HttpRequest.IRequestListener<String> requestListener){
        String urlAction = "record/record_supply";
        MyHttpRequest httpRequest = new MyHttpRequest(UrlsFiled.SERVICE_URL+urlAction,FLAG_REQUEST_RECORD_SUPPLY_TAG);
        httpRequest.addParam("r_id",projectId);
        httpRequest.addParam("content",suppleContent);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    /**
     * Cancels by tag alone, so it cannot tell apart requests started from different instances of
     * this class.
     */
    public void cancelAllRequest(){
        RequestManager.cancelAll(FLAG_REQUEST_AGENT_SUPPLY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_RECORD_SUPPLY_TAG);
    }
}
