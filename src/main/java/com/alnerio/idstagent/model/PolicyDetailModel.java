/*
 * Issues three requests about a single product: its details, the recommended-to-me entry for it,
 * and a like through prod_fabulous. Each returns the raw string reply to the listener. The detail
 * call sends the product id as id, while the other two send it as p_id. cancelAllRequest cancels
 * all three tags, and the tag "request_my_policy" is the same string that MyProductModel uses for
 * its policy list.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

/**
 * 获取产品详情
 */
public class PolicyDetailModel {
    private final static String FLAG_REQUEST_POLICY_DETAIL_TAG = "request_policy_detail";
    private final static String FLAG_REQUEST_MY_POLICY_TAG = "request_my_policy";
    private final static String FLAG_REQUEST_MY_POLICY_LOVE = "request_love";

    public void requestPolicyDetail(String id,
                                     HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "policy/policy_detail", FLAG_REQUEST_POLICY_DETAIL_TAG);
        // The key is id here, not p_id as in the two calls below.
        request.addParam("id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    /**
     * 推荐给我的接口
     * @param productId
     * @param listener
     */
    public void requestMyPolicy(String productId,
                                HttpRequest.IRequestListener<String> listener
    ){
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "policy/my_policy", FLAG_REQUEST_MY_POLICY_TAG);
        request.addParam("p_id", productId);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }
    public void requestLove(String productId,
                                HttpRequest.IRequestListener<String> listener
    ){
        // Sends the same p_id as requestMyPolicy, but under its own tag so it can be cancelled on
        // its own.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "policy/prod_fabulous", FLAG_REQUEST_MY_POLICY_LOVE);
        request.addParam("p_id", productId);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_POLICY_DETAIL_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_MY_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_MY_POLICY_LOVE);
    }
}
