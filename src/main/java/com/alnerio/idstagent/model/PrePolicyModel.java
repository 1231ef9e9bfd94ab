/*
 * Supplies the requests behind the recommended policy list: a paged and filtered list, plus four
 * option lists (category, brand and two commission lists) for its filters. Each request method
 * creates a MyHttpRequest with its own tag, attaches the listener and executes it, and replies
 * reach callers only through that listener. The option-list methods, their endpoints and their tag
 * strings match those in MyProductModel. The main list here calls policy/policy_list instead of
 * public/my_policy_list. cancelAllRequest cancels all five tags.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class PrePolicyModel {
    private final static String FLAG_REQUEST_POLICY_TAG = "request_recommend_policy";
    private final static String FLAG_REQUEST_PRODUCT_CATEG_TAG = "request_product_categ";
    private final static String FLAG_REQUEST_PRODUCT_BRAND_TAG = "request_product_brand";
    private final static String FLAG_REQUEST_PRODUCT_YJ_TAG = "request_product_yj";
    private final static String FLAG_REQUEST_PRODUCT_YJJS_TAG = "request_product_yjjs";

    /**
     * comsi_guarantee	string	不是	佣金最低要求
     * page_index	int	不是	页码
     * page_size	int	不是	分页大小
     * prod_brand	string	不是	品牌
     * prod_categ	string	不是	品类
     * reserve_settlement	string	不是	保留佣金
     * sales_order	int	不是	排序规则
     */
    public void requestPrePolicy(int pageIndex, int pageSize, int saleOrder,
                                  String prodBrand, String prodCateg,String keyword,
                               String comsi_guarantee,String reserve_settlement,
                                  HttpRequest.IRequestListener<String> listener) {
        // Arguments are matched by position: pageIndex, pageSize, saleOrder, prodBrand, prodCateg,
        // keyword, comsi_guarantee, reserve_settlement. The last five are all Strings, so passing
        // a brand in the prodCateg slot compiles and sends that brand as prod_categ.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "policy/policy_list", FLAG_REQUEST_POLICY_TAG);
        request.addParam("page_index", pageIndex);
        request.addParam("page_size", pageSize);
        // The argument saleOrder goes out under the key sales_order.
        request.addParam("sales_order", saleOrder);
        request.addParam("prod_brand", prodBrand);
        request.addParam("prod_categ", prodCateg);
        request.addParam("keyword", keyword);
        request.addParam("comsi_guarantee", comsi_guarantee);
        request.addParam("reserve_settlement", reserve_settlement);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void requestProductCategory(HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/prod_categ", FLAG_REQUEST_PRODUCT_CATEG_TAG);
        request.setRequestListener(listener);
        // No filters are sent, so the first execute flag is false, as with the other option lists.
        request.executeStringRequest(false, true);
    }

    public void requestProductBrand(HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/prod_brand", FLAG_REQUEST_PRODUCT_BRAND_TAG);
        request.setRequestListener(listener);
        request.executeStringRequest(false, true);
    }


    public void requestYjlist(HttpRequest.IRequestListener<String> listener
    ) {
        // This call reads the get_commisi_settlement list, and requestYjjslist below reads
        // get_commisi_guarantee.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/get_commisi_settlement", FLAG_REQUEST_PRODUCT_YJ_TAG);
        request.setRequestListener(listener);
        request.executeStringRequest(false, true);
    }

    public void requestYjjslist(HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/get_commisi_guarantee", FLAG_REQUEST_PRODUCT_YJJS_TAG);
        request.setRequestListener(listener);
        request.executeStringRequest(false, true);
    }
    public void cancelAllRequest() {
        // One cancel per tag, covering the main list and all four option lists.
        RequestManager.cancelAll(FLAG_REQUEST_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_CATEG_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_BRAND_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_YJ_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_YJJS_TAG);
    }
}
