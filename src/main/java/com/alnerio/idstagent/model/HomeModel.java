/*
 * Gathers the home screen data with five independent requests: banner adverts, recommended
 * policies, a paged policy list, a category index and the policies under one category. Each has
 * its own tag, and cancelAllRequest cancels all five, so a screen leaving can stop whatever is
 * still pending. The calls need no particular order; each reply goes only to the listener passed
 * with it.
 */
package com.alnerio.idstagent.model;

import com.android.volley.Request;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class HomeModel {
    private static final String FLAG_REQUEST_HOME_BANNER_TAG = "request_home_banner";
    private static final String FLAG_REQUEST_RECOMMEND_POLICY_TAG = "request_recommend_policy";
    private static final String FLAG_REQUEST_NEWEST_POLICY_TAG = "request_newest_policy";
    private static final String FLAG_REQUEST_CATE_INDEX_TAG = "request_cate_index";
    private static final String FLAG_REQUEST_CATE_INDEX_LIST = "request_cate_indexlist";

    /**
     * Same endpoint as FunctionModel.requestFunctionBanner; only the tag differs.
     */
    public void requestHomeBanner(String type, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "public/advert";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_HOME_BANNER_TAG);
        httpRequest.addParam("type", type);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    public void requestRecommendPolicy(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "policy/recommend_list";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_RECOMMEND_POLICY_TAG);
        httpRequest.setRequestListener(requestListener);
        // The method can be set after the listener, but it has to be set before
        // executeStringRequest runs.
        httpRequest.setMethod(Request.Method.GET);
        httpRequest.executeStringRequest(false, true);
    }

    /**
     * Paging is controlled by the caller: page_index and page_size are sent as given, for example
     * 1 and 10 for a first page of ten items.
     */
    public void requestNewestPolicy(int pageIndex, int pageSize, int salesOrder, String keyWord, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "policy/policy_list";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_NEWEST_POLICY_TAG);
        httpRequest.addParam("page_index", pageIndex);
        httpRequest.addParam("page_size", pageSize);
        httpRequest.addParam("sales_order", salesOrder);
        // These two keys are always present with fixed values, so callers of this method cannot
        // filter by brand or category.
        httpRequest.addParam("prod_brand", "");
        httpRequest.addParam("prod_categ", "");
        httpRequest.addParam("keyword", keyWord);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    /**
     * Category index fetched by GET with no parameters, like the recommend list.
     */
    public void requestCateIndex(HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "policy/prod_categ_index";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_CATE_INDEX_TAG);
        httpRequest.setRequestListener(requestListener);
        httpRequest.setMethod(Request.Method.GET);
        httpRequest.executeStringRequest(false, true);
    }

    /**
     * prodCateg is presumably a category from the index response; it is sent unchanged as
     * prod_categ.
     */
    public void requestCateIndexList(String prodCateg, HttpRequest.IRequestListener<String> requestListener){
        String url = UrlsFiled.SERVICE_URL + "policy/policy_list_index";
        MyHttpRequest httpRequest = new MyHttpRequest(url, FLAG_REQUEST_CATE_INDEX_LIST);
        httpRequest.addParam("prod_categ", prodCateg);
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeStringRequest(true, true);
    }

    /**
     * Covers all five tags; a new request added to this class needs its tag added here too, or it
     * will survive cancellation.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_HOME_BANNER_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_RECOMMEND_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_NEWEST_POLICY_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_CATE_INDEX_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_CATE_INDEX_LIST);
    }
}
