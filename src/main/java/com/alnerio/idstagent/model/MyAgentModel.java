/*
 * Requests one page of the agent list, filtered by status and keyword, and hands the raw string
 * reply to the caller's listener. Each request carries the single tag FLAG_REQUEST_AGENT, so
 * cancelAllRequest can drop any that are still pending.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MyAgentModel {

    private final static String FLAG_REQUEST_AGENT = "request_agent";

    /**
     *  keyword	string	不是	关键字搜索
     page_index	int	不是	页码
     page_size	int	不是	分页大小
     status	int	不是	状态
     */
    public void requestAgent(int pageIndex, int pageSize, int status, String key,
                             HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "agent/agent_list", FLAG_REQUEST_AGENT);
        // Paging values and status are sent as given, with no bounds check here.
        request.addParam("page_index", pageIndex);
        request.addParam("page_size", pageSize);
        request.addParam("status", status);
        request.addParam("keyword", key);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_AGENT);
    }
}
