/*
 * Loads one order's details by type and id, and submits an order with an amount. Both replies go
 * to the listener as strings. The two tag constants hold the same string, so cancelling by either
 * tag affects detail and submit requests alike, and the second cancel in cancelAllRequest repeats
 * the first.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class OrderDetailModel {

    private final static String FLAG_REQUEST_ORDER_DETAIL_TAG = "request_order_detail";
    /**
     * This holds the same string as the detail tag, so detail and submit requests cannot be
     * cancelled separately.
     */
    private final static String FLAG_REQUEST_ORDER_SUBMIT_TAG = "request_order_detail";


    public void requestOrderDetail(String type, String id, HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/order_info", FLAG_REQUEST_ORDER_DETAIL_TAG);
        request.addParam("type", type);
        request.addParam("id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void submitOrder(String id,String amount, HttpRequest.IRequestListener<String> listener) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/sub_order", FLAG_REQUEST_ORDER_SUBMIT_TAG);
        request.addParam("id",id);
        // amount is sent as a string exactly as passed, with no parsing or formatting here.
        request.addParam("amount",amount);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void cancelAllRequest() {

        RequestManager.cancelAll(FLAG_REQUEST_ORDER_DETAIL_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_ORDER_SUBMIT_TAG);
    }
}
