/*
 * Loads the order list one page at a time for an IMyOrderView. requestOrderList sends the status
 * and current page through MyOrderModel, parses the JSON reply into MyOrderItemBean rows, and
 * hands them to the view to replace or append. The page counter persists between calls: it
 * advances on every request and steps back on network failure and on error codes other than the
 * expired-token one. requestOrderList never resets it, so a caller that wants page 1 must use
 * setPage first.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IMyOrderView;
import com.alnerio.idstagent.model.MyOrderModel;
import com.alnerio.idstagent.model.bean.MyOrderItemBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the paged order list of the to-do (1) and record (2) tabs.
 */
public class MyOrderPresenter implements IPresenter {
    /**
     * Rows asked for per request; passed to the model as the page size.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private IMyOrderView mMyOrderView;
    private MyOrderModel mOrderModel;
    /**
     * Status of the last request, 1 by default; getCurrentStatus returns it.
     */
    private int mCurrentStatus = 1;
    /**
     * Number of the next page to request, starting at 1; requestOrderList reads it and then
     * increments it.
     */
    private int mPage = 1;

    public MyOrderPresenter(IMyOrderView view) {
        mMyOrderView = view;
        mOrderModel = new MyOrderModel();
    }

    /**
     * Requests page mPage of the status's orders and increments it; isRefresh replaces the list,
     * otherwise the page is appended.
     */
    public void requestOrderList(int status, final boolean isRefresh) {
        mCurrentStatus = status;
        // The post-increment sends the current page and moves the counter on before any reply
        // arrives. Example: with mPage at 1, page 1 is sent and mPage becomes 2.
        mOrderModel.requestOrder(mPage++, DEFAULT_PAGE_SIZE, status, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                // Only a refresh shows the loading view; a load-more shows nothing extra here.
                if (isRefresh) {
                    mMyOrderView.showLoadView(null);
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                List<MyOrderItemBean> beanList = new ArrayList<MyOrderItemBean>();
                // On success, each element of data becomes one row; a missing key reads as an
                // empty string through optString.
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject item = contentList.optJSONObject(i);
                        beanList.add(new MyOrderItemBean(item.optString("id"), item.optString("proj_num"),
                                item.optString("proj_name"), item.optString("categ_name"),
                                item.optString("status")));
                    }
                    deliver(beanList, isRefresh);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    // The page is not rolled back here; the user gets the tip and is sent to
                    // login.
                    mMyOrderView.showToast(ResourceUtils.getErrorTipByName(mMyOrderView.getComponentContext(), code));
                    mMyOrderView.transferToLogin();
                } else {
                    // Undoes the earlier increment so the next call asks for the same page again.
                    // Example: a request for page 3 fails, so mPage goes from 4 back to 3.
                    --mPage;
                    mMyOrderView.showToast(ResourceUtils.getErrorTipByName(mMyOrderView.getComponentContext(), code));
                    // No-data still delivers the empty list, so a refresh clears old rows and a
                    // load-more appends nothing. Other error codes leave the list unchanged.
                    if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                        deliver(beanList, isRefresh);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A network failure also rolls the counter back, so the same page is retried.
                --mPage;
                mMyOrderView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                // Stops whichever indicator matches how the request was made: the loading view for
                // a refresh, load-more otherwise.
                if (isRefresh) {
                    mMyOrderView.finishLoadView();
                } else {
                    mMyOrderView.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sends rows to replace the list on a refresh or to be appended on a load-more; an empty list
     * is passed on as it is.
     */
    private void deliver(List<MyOrderItemBean> beanList, boolean isRefresh) {
        if (isRefresh) {
            mMyOrderView.refreshRecyclerView(beanList);
        } else {
            mMyOrderView.loadMoreRecyclerView(beanList);
        }
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * Sets the next page to request. setPage(1) is the only way paging restarts, since nothing
     * else in this class resets it.
     */
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public void clear() {
        mOrderModel.cancelAllRequest();
    }
}
