/*
 * Supplies the requests behind the user's own policy list: a paged and filtered list, the deletion
 * of one entry, and four option lists (category, brand and two commission lists) that fill the
 * filters. Each request method builds a new MyHttpRequest under its own tag, attaches the listener
 * and executes it. The option-list calls, which send no parameters, pass false as the first
 * execute flag, and the two calls that send parameters pass true. cancelAllRequest cancels all six
 * tags, so one call stops whatever this model started. Several of these tag strings also appear in
 * PrePolicyModel and ProductSelectModel.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class MyProductModel {
    private final static String FLAG_REQUEST_MY_POLICY_TAG = "request_my_policy";
    private final static String FLAG_REQUEST_PRODUCT_CATEG_TAG = "request_product_categ";
    private final static String FLAG_REQUEST_PRODUCT_BRAND_TAG = "request_product_brand";
    private final static String FLAG_REQUEST_DELETE_POLICY_TAG = "request_delete_policy";
    private final static String FLAG_REQUEST_PRODUCT_YJ_TAG = "request_product_yj";
    private final static String FLAG_REQUEST_PRODUCT_YJJS_TAG = "request_product_yjjs";


    /**
     comsi_guarantee	string	不是	佣金最低要求
     page_index	int	不是	页码
     page_size	int	不是	分页大小
     prod_brand	string	不是	品牌
     prod_categ	string	不是	品类
     sales_order	int	不是	排序规则
     */
   public void requestMyPolicy(int page_index, int page_size, int sales_order,
                               String prod_brand, String prod_categ, String keyword,String comsi_guarantee,String reserve_settlement,
                            HttpRequest.IRequestListener<String> listener
    ) {
        // keyword and reserve_settlement are sent even though the doc above does not list them.
        // Callers must match arguments by position: page_index, page_size, sales_order,
        // prod_brand, prod_categ, keyword, comsi_guarantee, reserve_settlement. The last five are
        // all Strings, so swapping two of them compiles but sends each value under the wrong key.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/my_policy_list", FLAG_REQUEST_MY_POLICY_TAG);
        request.addParam("page_index", page_index);
        request.addParam("page_size", page_size);
        request.addParam("sales_order", sales_order);
        request.addParam("prod_brand", prod_brand);
        request.addParam("prod_categ", prod_categ);
        request.addParam("comsi_guarantee", comsi_guarantee);
        request.addParam("reserve_settlement", reserve_settlement);
        request.addParam("keyword", keyword);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }
    /**
     * p_id	string	不	产品ID
     * 删除我的策略
     */
    public void deletePolicy(String id,
                           HttpRequest.IRequestListener<String> listener
    ) {
        // The product id goes out as p_id. The reply only reaches the listener, so refreshing the
        // list after a delete is left to the caller.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/del_my_policy", FLAG_REQUEST_DELETE_POLICY_TAG);
        request.addParam("p_id", id);
        request.setRequestListener(listener);
        request.executeStringRequest(true, true);
    }

    public void requestProductCategory(HttpRequest.IRequestListener<String> listener
    ) {
        // The category and brand lists take no filters, only the listener.
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "public/prod_categ", FLAG_REQUEST_PRODUCT_CATEG_TAG);
        request.setRequestListener(listener);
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
        // get_commisi_guarantee. Apart from that they are built the same way.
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
        // One cancel per tag, including the delete tag, so a pending delete is also stopped.
        RequestManager.cancelAll(FLAG_REQUEST_MY_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_CATEG_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_BRAND_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_DELETE_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_YJ_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_YJJS_TAG);
    }

}
