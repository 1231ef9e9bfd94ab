/*
 * Fetches two lists from the server, product categories and product brands, and hands each to the
 * same view as ProductSelectBean items. Each request method passes the model an anonymous
 * listener. That listener shows the loading view before the call, parses the JSON reply into beans
 * and hides the loading view in OnPostExecute. The presenter creates its model in the constructor
 * and owns it, and clear() asks that model to cancel its requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IProductSelectView;
import com.alnerio.idstagent.model.ProductSelectModel;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSelectPresenter implements IPresenter {

    /**
     * The view that receives the loader calls and the parsed list.
     */
    private IProductSelectView mProductView;
    private ProductSelectModel mProductModel;

    public ProductSelectPresenter(IProductSelectView productView) {
        mProductView = productView;
        mProductModel = new ProductSelectModel();
    }

    /**
     * Parses a reply shaped like {"code":..., "data":[{"id":..., "name":...}]}. For data
     * [{"id":3,"name":"Tile"}] the view gets one bean built from "3" and "Tile": optString turns
     * the number into text and gives "" for a missing key.
     */
    public void requestProductCategory() {
        mProductModel.requestProductCategory(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProductView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject responseObject = new JSONObject(jsonData);
                int code = responseObject.optInt("code");
                // Any other code leaves the list untouched and shows nothing to the user; that
                // includes 0, which optInt returns when "code" is absent.
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<>();
                    for(int i=0; i<contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(content.optString("id"),
                                content.optString("name"));
                        beanList.add(bean);
                    }
                    mProductView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProductView.finishLoadView();
            }
        });
    }

    /**
     * Parses exactly as requestProductCategory does. The result goes to the same
     * updateProductList, so the view gets nothing that tells it which of the two lists it holds.
     */
    public void requestProductBrand() {
        mProductModel.requestProductBrand(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProductView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject responseObject = new JSONObject(jsonData);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<>();
                    for(int i=0; i<contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(content.optString("id"),
                                content.optString("name"));
                        beanList.add(bean);
                    }
                    mProductView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProductView.finishLoadView();
            }
        });
    }

    /**
     * Teardown hook from IPresenter; it delegates to the model's cancelAllRequest.
     */
    @Override
    public void clear() {
        mProductModel.cancelAllRequest();
    }
}
