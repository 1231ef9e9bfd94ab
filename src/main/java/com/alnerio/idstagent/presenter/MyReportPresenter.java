/*
 * Loads the user's reported projects page by page, filtered by status and keyword.
 * requestReportList sends the current page, page size, status and stored keyword through
 * MyReportModel, parses the reply into MyReportItemBean rows, and passes them to the view to
 * replace or append. The keyword and page counter persist between calls: setKeyWord changes the
 * filter for later requests, and setPage restarts numbering, which requestReportList never does
 * itself. A network failure, or any error code other than an expired token, steps the counter back
 * so the same page is asked for again.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IMyReportView;
import com.alnerio.idstagent.model.MyReportModel;
import com.alnerio.idstagent.model.bean.MyReportItemBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the paged list of the projects the user reported, by status and keyword.
 */
public class MyReportPresenter implements IPresenter {
    /**
     * Rows asked for per request, passed to the model as the page size.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private IMyReportView mMyReportView;
    private MyReportModel mReportModel;
    /**
     * Status of the last request; it is 0 until requestReportList first runs, unlike
     * MyOrderPresenter, which starts at 1.
     */
    private int mCurrentStatus;
    private int mPage = 1;
    /**
     * Empty until setKeyWord is called, and sent as it is with every request.
     */
    private String mKeyWord = "";

    public MyReportPresenter(IMyReportView view) {
        mMyReportView = view;
        mReportModel = new MyReportModel();
    }

    /**
     * Requests page mPage of the status's projects with the current keyword and increments it;
     * isRefresh replaces the list, otherwise the page is appended.
     */
    public void requestReportList(int status, final boolean isRefresh) {
        mCurrentStatus = status;
        // The post-increment sends the current page and advances the counter before the reply.
        // Example: with mPage at 2, page 2 is sent and mPage becomes 3.
        mReportModel.requestReport(mPage++, DEFAULT_PAGE_SIZE, status, mKeyWord,
                new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        // Only a refresh shows the loading view.
                        if (isRefresh) {
                            mMyReportView.showLoadView(null);
                        }
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject responseObject = new JSONObject(response);
                        int code = responseObject.optInt("code");
                        List<MyReportItemBean> beanList = new ArrayList<MyReportItemBean>();
                        // Each data element becomes a row from id, proj_name, brand_name,
                        // categ_name and create_time; a missing key reads as an empty string.
                        if (UrlsFiled.RESPONSE_CODE_OK == code) {
                            JSONArray contentList = responseObject.optJSONArray("data");
                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject item = contentList.optJSONObject(i);
                                beanList.add(new MyReportItemBean(item.optString("id"),
                                        item.optString("proj_name"), item.optString("brand_name"),
                                        item.optString("categ_name"), item.optString("create_time")));
                            }
                            deliver(beanList, isRefresh);
                        } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            // On an expired token the page is not rolled back; the user gets the
                            // tip and is sent to login.
                            mMyReportView.showToast(ResourceUtils.getErrorTipByName(mMyReportView.getComponentContext(), code));
                            mMyReportView.transferToLogin();
                        } else {
                            // Undoes the increment so the failed page is asked for again. Example:
                            // a request for page 2 fails, so mPage goes from 3 back to 2.
                            --mPage;
                            mMyReportView.showToast(ResourceUtils.getErrorTipByName(mMyReportView.getComponentContext(), code));
                            if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                                // No-data still delivers the empty list, so a refresh with a
                                // keyword that matches nothing clears the old rows.
                                deliver(beanList, isRefresh);
                            }
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A network failure also rolls the counter back.
                        --mPage;
                        mMyReportView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        // Ends the indicator that matches the request: the loading view for a
                        // refresh, load-more otherwise.
                        if (isRefresh) {
                            mMyReportView.finishLoadView();
                        } else {
                            mMyReportView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Replaces the list on a refresh or appends to it otherwise; empty lists are passed on too.
     */
    private void deliver(List<MyReportItemBean> beanList, boolean isRefresh) {
        if (isRefresh) {
            mMyReportView.refreshRecyclerView(beanList);
        } else {
            mMyReportView.loadMoreRecyclerView(beanList);
        }
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public void setPage(int page) {
        mPage = page;
    }

    /**
     * Takes effect from the next request. The page is not reset, so a new search that should start
     * at page 1 also needs setPage(1).
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    public void clear() {
        // Cancels through the model's cancelReportRequest, not the cancelAllRequest the other two
        // presenters use.
        mReportModel.cancelReportRequest();
    }
}
