/*
 * Fetches the product category and brand option lists, each under its own tag, and passes each raw
 * reply to the caller's listener. Neither request sends parameters, and both pass false as the
 * first execute flag. cancelAllRequest cancels both tags. These are the same tag strings used for
 * these lists in MyProductModel and PrePolicyModel.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class ProductSelectModel {
    private final static String FLAG_REQUEST_PRODUCT_CATEG_TAG = "request_product_categ";
    private final static String FLAG_REQUEST_PRODUCT_BRAND_TAG = "request_product_brand";

    public void requestProductCategory(HttpRequest.IRequestListener<String> listener
    ) {
        // The endpoint, tag and flags are identical to requestProductCategory in the other two
        // models.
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

    public void cancelAllRequest() {
        // Both tags are cancelled.
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_CATEG_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_PRODUCT_BRAND_TAG);
    }
}
