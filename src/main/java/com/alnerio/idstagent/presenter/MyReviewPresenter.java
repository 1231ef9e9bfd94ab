/*
 * Loads the reviewer's project list page by page into an IMyReviewView, and refreshes the stored
 * user's role. requestReviewList hands MyReviewModel a listener. Its callbacks parse the JSON
 * reply, then choose between delivering the list, showing a tip, or going to login according to
 * the reply's code, and finally end the view's loading state. mPage is shared between calls: each
 * request takes the current value and advances it, a failure steps it back, and setPage sets it
 * directly. clear cancels the model's pending requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.component.view.IMyReviewView;
import com.alnerio.idstagent.model.MyReviewModel;
import com.alnerio.idstagent.model.bean.MyReviewItemBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.memedai.cache.CacheManager;

/**
 * Presenter for the reviewer's paged list of projects, by status and kind (cate), and for
 * refreshing the reviewer's role.
 */
public class MyReviewPresenter implements IPresenter {
    private static final int DEFAULT_PAGE_SIZE = 10;

    private IMyReviewView mMyReviewView;
    private MyReviewModel mReviewModel;
    private int mCurrentStatus;
    private int mCurrentCate;
    /**
     * Page the next request asks for, starting at 1. A refresh does not reset it; setPage chooses
     * the page to start from.
     */
    private int mPage = 1;

    public MyReviewPresenter(IMyReviewView view) {
        mMyReviewView = view;
        mReviewModel = new MyReviewModel();
    }

    /**
     * Requests page mPage of the status's and cate's projects and increments it; isRefresh
     * replaces the list, otherwise the page is appended.
     */
    public void requestReviewList(int status, int cate, final boolean isRefresh) {
        mCurrentStatus = status;
        mCurrentCate = cate;
        // Post-increment: the first call sends page 1 and leaves mPage at 2, so the next load-more
        // asks for page 2.
        mReviewModel.requestReview(mPage++, DEFAULT_PAGE_SIZE, status, cate,
                new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        // Only a refresh shows the loading view; a load-more request shows none.
                        if (isRefresh) {
                            mMyReviewView.showLoadView(null);
                        }
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject responseObject = new JSONObject(response);
                        int code = responseObject.optInt("code");
                        List<MyReviewItemBean> beanList = new ArrayList<MyReviewItemBean>();
                        if (UrlsFiled.RESPONSE_CODE_OK == code) {
                            JSONArray contentList = responseObject.optJSONArray("data");
                            // Each item's fields are read as strings, and a missing key gives an
                            // empty string from optString.
                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject item = contentList.optJSONObject(i);
                                beanList.add(new MyReviewItemBean(item.optString("id"),
                                        item.optString("proj_name"), item.optString("status"),
                                        item.optString("create_time"), item.optString("cate"),
                                        item.optString("flag")));
                            }
                            deliver(beanList, isRefresh);
                        } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            mMyReviewView.showToast(ResourceUtils.getErrorTipByName(mMyReviewView.getComponentContext(), code));
                            mMyReviewView.transferToLogin();
                        } else {
                            // Any other code means the page was not loaded, so the counter steps
                            // back and the same page is asked for next time. For example, after
                            // asking for page 3, mPage goes from 4 back to 3.
                            --mPage;
                            mMyReviewView.showToast(ResourceUtils.getErrorTipByName(mMyReviewView.getComponentContext(), code));
                            // No data still delivers the empty list, so a refresh empties the list
                            // and a load-more appends nothing.
                            if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                                deliver(beanList, isRefresh);
                            }
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A network failure steps the page back the same way, so the next request
                        // retries it.
                        --mPage;
                        mMyReviewView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        // Ends whichever loading state matches the request kind. HttpRequest calls
                        // it after both the response and the error callback.
                        if (isRefresh) {
                            mMyReviewView.finishLoadView();
                        } else {
                            mMyReviewView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Routes a page to the view: a refresh replaces the list, otherwise the items are appended.
     */
    private void deliver(List<MyReviewItemBean> beanList, boolean isRefresh) {
        if (isRefresh) {
            mMyReviewView.refreshRecyclerView(beanList);
        } else {
            mMyReviewView.loadMoreRecyclerView(beanList);
        }
    }

    /** Fetches the user's current reviewer role and keeps it with the stored user. */
    public void refreshRole() {
        mReviewModel.refreshRole(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                UserInfoBean user = ISApplicationInfo.getInstance().getUserInfo();
                if (UrlsFiled.RESPONSE_CODE_OK == responseObject.optInt("code") && user != null) {
                    // data is read as a string and parsed a second time to get role; if it is not
                    // valid JSON, a JSONException leaves OnResponse.
                    user.setRole(new JSONObject(responseObject.optString("data")).optString("role"));
                    // Writes the changed user back to the cache under the key "user".
                    CacheManager.getsInstance().saveSerializable("user", user);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
            }
        });
    }

    /**
     * Status passed to the most recent requestReviewList call; 0 before any call.
     */
    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public int getCurrentCate() {
        return mCurrentCate;
    }

    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public void clear() {
        // Cancels whatever requests the model still has pending.
        mReviewModel.cancelAllRequest();
    }
}
