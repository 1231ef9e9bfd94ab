/*
 * Fetches the notice list and the details of a single notice by id. Each request has its own tag
 * so that cancelAllRequest can stop both. The list call sends no parameters and passes false as
 * the first execute flag, while the detail call sends n_id and passes true. Replies reach callers
 * only through the listener.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class NoticeModel {
    private final static String FLAG_REQUEST_NOTICE_LIST_TAG = "request_notice_list";
    private final static String FLAG_REQUEST_NOTICE_DETAIL_TAG = "request_notice_detail";

    //获取消息列表
    public void requestNoticeList(
            HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "notice/get_notice_list", FLAG_REQUEST_NOTICE_LIST_TAG);
        request.setRequestListener(listener);
        request.executeStringRequest(false, true);
    }

    //获取消息详情
    public void requestNoticeInfo(String id,
                                  HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "notice/get_notice_info", FLAG_REQUEST_NOTICE_DETAIL_TAG);
        // The id argument is sent under the key n_id.
        request.addParam("n_id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_NOTICE_LIST_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_NOTICE_DETAIL_TAG);
    }
}
