/*
 * Fetches one page of the order list filtered by a type code and passes the string reply to the
 * listener. Every request uses one tag, so cancelAllRequest stops any pending call.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MyOrderModel {

    private final static String FLAG_REQUEST_ORDER = "request_order";

    /**
     type	int	不是	类型，可选0=冻结中，1=可提现，2=已提现，3=被驳回
     page_index	int	不是	分页页码
     page_size	int	不是	分页大小
     */
    public void requestOrder(int page_index, int page_size, int type,
                             HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/order_list", FLAG_REQUEST_ORDER);
        request.addParam("page_index", page_index);
        request.addParam("page_size", page_size);
        // type is sent unchecked, so values outside the documented set reach the server as they
        // are.
        request.addParam("type", type);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_ORDER);
    }
}
