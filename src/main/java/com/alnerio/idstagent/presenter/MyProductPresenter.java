/*
 * Drives the user's own policy list, its filters and deletion. requestMyPolicy sends the current
 * page, page size, sort order and five filter strings to MyProductModel, turns the JSON reply into
 * PolicyBean rows, and gives them to the view along with the refresh flag. Page, sort order and
 * select code are fields that persist between calls, so callers set them with resetPolicyData,
 * setPage, updateSortOrder and updateSelectCode before requesting. The four pick-list requests
 * share one listener shape that builds ProductSelectBean options. requestDeletePolicy deletes one
 * policy and hands the given position back on success.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IMyProductView;
import com.alnerio.idstagent.model.MyProductModel;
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

/**
 * Presenter for the user's own policies (my products): the paged list, its four filter pick lists
 * and deleting a policy.
 */
public class MyProductPresenter implements IPresenter {

    /**
     * The two sort codes passed to the model; updateSortOrder switches between them.
     */
    private static final int SORT_ASC = 1;
    private static final int SORT_DESC = 2;
    /**
     * Rows asked for per request, passed to the model as the page size.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private IMyProductView mMyProductView;
    private MyProductModel mMyProductModel;
    /**
     * Number of the next page to request, starting at 1; requestMyPolicy reads it and then
     * increments it.
     */
    private int mPage = 1;
    /**
     * The filter code this presenter stores; it is only set and returned, never read by the
     * requests here.
     */
    private int mSelectCode = 1;
    /**
     * Starts at SORT_DESC (2), so loads use that order until updateSortOrder is called.
     */
    private int mSortOrder = SORT_DESC;

    public MyProductPresenter(IMyProductView view) {
        mMyProductView = view;
        mMyProductModel = new MyProductModel();
    }

    /** Back to page 1; the sort order is kept. */
    public void resetPolicyData() {
        // The filters are not held here either; they are passed in fresh on each request.
        mPage = 1;
    }

    public void updateSortOrder() {
        // Flips the code: 2 becomes 1 and 1 becomes 2. The page is not reset, so reloading from
        // page 1 also needs resetPolicyData.
        mSortOrder = mSortOrder == SORT_ASC ? SORT_DESC : SORT_ASC;
    }

    /**
     * Stores the code as given, with no range check.
     */
    public void updateSelectCode(int code) {
        mSelectCode = code;
    }

    public int getSelectCode() {
        return mSelectCode;
    }

    public void setPage(int page) {
        mPage = page;
    }

    /**
     * Requests page mPage and increments it; isRefresh replaces the list, otherwise the page is
     * appended.
     */
    public void requestMyPolicy(final boolean isRefresh, String productBrand, String productCategory,
                                String keyWord, String comsiGuarantee, String reserveSettlement) {
        // The post-increment sends the current page and advances the counter before any reply.
        // Example: after resetPolicyData, page 1 is sent and mPage becomes 2.
        mMyProductModel.requestMyPolicy(mPage++, DEFAULT_PAGE_SIZE, mSortOrder, productBrand,
                productCategory, keyWord, comsiGuarantee, reserveSettlement,
                new HttpRequest.IRequestListener<String>() {
                    // No loading view is shown for list loads; OnPostExecute only ends the refresh
                    // or load-more state.
                    @Override
                    public void OnPreExecute() {
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject responseObject = new JSONObject(response);
                        int code = responseObject.optInt("code");
                        List<PolicyBean> beanList = new ArrayList<PolicyBean>();
                        // Each data element becomes a PolicyBean built from id, pics, policy_name,
                        // brand_name, categ_name and commisi. The view gets the rows plus the flag
                        // and decides whether to replace or append.
                        if (UrlsFiled.RESPONSE_CODE_OK == code) {
                            JSONArray array = responseObject.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                beanList.add(new PolicyBean(object.optString("id"),
                                        object.optString("pics"),
                                        object.optString("policy_name"),
                                        object.optString("brand_name"),
                                        object.optString("categ_name"),
                                        object.optString("commisi")));
                            }
                            mMyProductView.updatePolicyList(beanList, isRefresh);
                        } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            // On an expired token the page counter stays advanced; the user gets
                            // the tip and is sent to login.
                            mMyProductView.showToast(ResourceUtils.getErrorTipByName(
                                    mMyProductView.getComponentContext(), code));
                            mMyProductView.transferToLogin();
                        } else {
                            // Undoes the increment so the next load asks for the same page again.
                            mPage--;
                            mMyProductView.showToast(ResourceUtils.getErrorTipByName(
                                    mMyProductView.getComponentContext(), code));
                            // No-data still pushes the empty list, so a refreshed list is emptied;
                            // other codes leave the list unchanged.
                            if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                                mMyProductView.updatePolicyList(beanList, isRefresh);
                            }
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A network failure also rolls the page back for a retry.
                        mPage--;
                        mMyProductView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        // One view call ends both refresh and load-more, unlike the order and
                        // report presenters, which choose by the flag.
                        mMyProductView.finishRefreshOrLoadMore();
                    }
                });
    }

    /**
     * position is not sent to the model; it is captured for the callback and passed to
     * finishDeletePolicy on success.
     */
    public void requestDeletePolicy(String policyId, final int position) {
        mMyProductModel.deletePolicy(policyId, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                // The loading view covers the whole delete; OnPostExecute hides it.
                mMyProductView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                int code = new JSONObject(response).optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    mMyProductView.finishDeletePolicy(position);
                } else {
                    // Every failure code shows its tip, and the expired-token code also sends the
                    // user to login.
                    mMyProductView.showToast(ResourceUtils.getErrorTipByName(
                            mMyProductView.getComponentContext(), code));
                    if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                        mMyProductView.transferToLogin();
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mMyProductView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mMyProductView.finishLoadView();
            }
        });
    }

    /**
     * The four pick-list requests differ only in which model list they fetch. Each gets a new
     * listener from productListListener, and all of them deliver through updateProductList, which
     * gets no hint of which list the rows belong to.
     */
    public void requestProductBrand() {
        mMyProductModel.requestProductBrand(productListListener());
    }

    public void requestProductCategory() {
        mMyProductModel.requestProductCategory(productListListener());
    }

    public void requestProductYj() {
        mMyProductModel.requestYjlist(productListListener());
    }

    public void requestProductYjjs() {
        mMyProductModel.requestYjjslist(productListListener());
    }

    /** The four pick lists share one shape: data[{id, name}]. */
    private HttpRequest.IRequestListener<String> productListListener() {
        return new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mMyProductView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                // Only a success code fills the list. Any other code, or a network error, leaves
                // the list untouched and shows no tip, though OnPostExecute still closes the
                // loading view.
                if (UrlsFiled.RESPONSE_CODE_OK == responseObject.optInt("code")) {
                    JSONArray array = responseObject.optJSONArray("data");
                    List<ProductSelectBean> beanList = new ArrayList<ProductSelectBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        // Options start unchecked, because ProductSelectBean's checked flag
                        // defaults to false.
                        beanList.add(new ProductSelectBean(object.optString("id"), object.optString("name")));
                    }
                    mMyProductView.updateProductList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mMyProductView.finishLoadView();
            }
        };
    }

    @Override
    public void clear() {
        mMyProductModel.cancelAllRequest();
    }
}
