/*
 * Serves a paged, sortable policy list and four selector lists for an IPrePolicyView. The
 * presenter keeps paging and sort state between calls: requestPrePolicy sends the current page and
 * sort order and then advances the page, and its listener moves the page back when a page is not
 * delivered. The four requestProduct methods each fetch an id-and-name list and deliver it through
 * the same updateProductList call, while mSelectCode records which selector the caller set.
 * setPage, resetPolicyData, updateSortOrder and updateSelectCode change this state, and each
 * change takes effect on the next request.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IPrePolicyView;
import com.alnerio.idstagent.model.PrePolicyModel;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrePolicyPresenter implements IPresenter {

    /**
     * Selector ids, one per kind of list; the presenter stores and returns the chosen one but does
     * not act on it itself.
     */
    public static final int BRAND_SELECT_CODE = 1;
    public static final int CATEGORY_SELECT_CODE = 2;
    public static final int YJ_SELECT_CODE = 3;
    public static final int YJJS_SELECT_CODE = 4;
    private IPrePolicyView mPrePolicyView;
    private PrePolicyModel mPrePolicyModel;
    /**
     * Page to send on the next list request; it starts at 1, is advanced after each send and is
     * moved back on failure.
     */
    private int mPage = 1;
    private int mSelectCode;
    private int mSortOrder;
    private String mKeyWord = "";
    /**
     * Values sent to the server as the sort order; SORT_DESC is the starting order.
     */
    private static final int SORT_ASC = 1;
    private static final int SORT_DESC = 2;
    /**
     * Page size sent with every list request.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    public PrePolicyPresenter(IPrePolicyView view) {
        mPrePolicyView = view;
        mPrePolicyModel = new PrePolicyModel();
        // The brand selector is the default until updateSelectCode changes it.
        mSelectCode = BRAND_SELECT_CODE;
        initPage();
    }

    /**
     * Only resets the sort order; the page counter and select code are untouched.
     */
    public void initPage() {
        mSortOrder = SORT_DESC;
    }

    /**
     * Used for a fresh search: back to page 1, no keyword. The sort order and mSelectCode are kept.
     */
    public void resetPolicyData() {
        // Because requestPrePolicy sends mPage before incrementing it, the next list request after
        // a reset asks for page 1.
        mPage = 1;
        mKeyWord = "";
    }

    public void updateSelectCode(int code) {
        mSelectCode = code;
    }

    public int getSelectCode() {
        return mSelectCode;
    }

    /**
     * Toggles between the two orders: ASC becomes DESC and any other value becomes ASC, so
     * repeated calls alternate. The page is not reset here; call resetPolicyData or setPage for
     * that.
     */
    public void updateSortOrder() {
        if (mSortOrder == SORT_ASC) {
            mSortOrder = SORT_DESC;
        } else {
            mSortOrder = SORT_ASC;
        }
    }

    /**
     * isAutoRefresh is final so the listener can read it. When it is true the request runs
     * quietly, with no network error tip and no finishRefreshOrLoadMore call. The filter strings
     * are passed to the model unchanged.
     */
    public void requestPrePolicy(final boolean isAutoRefresh, String productBrand, String productCategory,
            String keyWord, String comsi_guarantee, String reserve_settlement) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            // No loading view is opened for list requests, unlike the selector requests below.
            @Override
            public void OnPreExecute() {
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                List<PolicyBean> beanList = new ArrayList<PolicyBean>();
                if (UrlsFiled.RESPONSE_CODE_OK == code) {

                    // Entries become PolicyBean items in array order, with missing fields as empty
                    // strings.
                    JSONArray array = responseObject.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        PolicyBean bean = new PolicyBean(object.optString("id"),
                                object.optString("pics"),
                                object.optString("policy_name"),
                                object.optString("brand_name"),
                                object.optString("categ_name"),
                                object.optString("commisi"));
                        beanList.add(bean);
                    }
                    // isAutoRefresh is passed through unchanged with the list.
                    mPrePolicyView.updatePolicyList(beanList, isAutoRefresh);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    // the user has to log in again
                    mPrePolicyView.showToast(ResourceUtils.getErrorTipByName(
                            mPrePolicyView.getComponentContext(), code));
                    mPrePolicyView.transferToLogin();
                } else {
                    // the page was not loaded, so ask for it again next time
                    mPage--;
                    mPrePolicyView.showToast(ResourceUtils.getErrorTipByName(
                            mPrePolicyView.getComponentContext(), code));
                    // A no-data code still sends the view an empty list, with the page already
                    // moved back; other error codes send nothing to the list.
                    if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                        mPrePolicyView.updatePolicyList(beanList, isAutoRefresh);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A network failure also undoes the increment: with mPage at 3, the call sends
                // page 3 and leaves 4, and this sets it back to 3 so the next request asks for
                // page 3 again.
                mPage--;
                if (!isAutoRefresh)
                    mPrePolicyView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                // Only non-automatic requests end the refresh or load-more state on the view.
                if (!isAutoRefresh)
                    mPrePolicyView.finishRefreshOrLoadMore();
            }
        };
        // Post-increment: the current page is sent and mPage moves to the next one before any
        // response arrives, so two calls in quick succession ask for consecutive pages.
        mPrePolicyModel.requestPrePolicy(mPage++, DEFAULT_PAGE_SIZE, mSortOrder, productBrand,
                productCategory, keyWord, comsi_guarantee, reserve_settlement, listener);
    }

    /**
     * The four selector requests differ only in the model call. Each expects data as an array of
     * objects with id and name, builds ProductSelectBean items in array order and sends them
     * through updateProductList, showing and closing the loading view around the call.
     */
    public void requestProductCategory() {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPrePolicyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray array = responseObject
                            .optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<ProductSelectBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(object.optString("id"),
                                object.optString("name"));
                        beanList.add(bean);
                    }
                    mPrePolicyView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPrePolicyView.finishLoadView();
            }
        };
        mPrePolicyModel.requestProductCategory(listener);
    }

    public void requestProductBrand() {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPrePolicyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray array = responseObject
                            .optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<ProductSelectBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(object.optString("id"),
                                object.optString("name"));
                        beanList.add(bean);
                    }
                    mPrePolicyView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPrePolicyView.finishLoadView();
            }
        };
        mPrePolicyModel.requestProductBrand(listener);

    }

    public void requestProductYj() {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPrePolicyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray array = responseObject
                            .optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<ProductSelectBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(object.optString("id"),
                                object.optString("name"));
                        beanList.add(bean);
                    }
                    mPrePolicyView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPrePolicyView.finishLoadView();
            }
        };
        mPrePolicyModel.requestYjlist(listener);
    }

    public void requestProductYjjs() {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPrePolicyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray array = responseObject
                            .optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<ProductSelectBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ProductSelectBean bean = new ProductSelectBean(object.optString("id"),
                                object.optString("name"));
                        beanList.add(bean);
                    }
                    mPrePolicyView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPrePolicyView.finishLoadView();
            }
        };
        mPrePolicyModel.requestYjjslist(listener);
    }

    /**
     * Sets the page the next list request sends; that request then advances it by one.
     */
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public void clear() {
        // Cancels the model's open requests; the paging, sort and select state stay as they are.
        mPrePolicyModel.cancelAllRequest();
    }
}
