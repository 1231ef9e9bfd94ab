/*
 * Loads the paged list of agent applications for one status and an optional keyword through
 * MyAgentModel. mPage, mCurrentStatus and mKeyWord persist between calls. Each request uses the
 * current page and then advances it, and failures step it back so the same page is requested
 * again. A refresh flag chooses between the full loading view with refreshRecyclerView and the
 * load-more indicator with loadMoreRecyclerView.
 */
package com.alnerio.idstagent.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IMyAgentView;
import com.alnerio.idstagent.model.MyAgentModel;
import com.alnerio.idstagent.model.bean.MyAgentItemBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAgentPresenter implements IPresenter {
    /**
     * Public status values. mCurrentStatus starts at -1, outside all three, until setCurrentStatus
     * runs.
     */
    public static final int AGENT_STATUS_APPLY_FAIL = 0;
    public static final int AGENT_STATUS_APPLY_SUCCESS = 1;
    public static final int AGENT_STATUS_APPLYING = 2;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private IMyAgentView mMyAgentView;
    private MyAgentModel mAgentModel;
    /**
     * Taken once from the view in the constructor and used for every error tip.
     */
    private Context mContext;
    private int mCurrentStatus = -1;
    private int mPage = 1;
    private String mKeyWord = "";

    public MyAgentPresenter(IMyAgentView view) {
        mMyAgentView = view;
        mAgentModel = new MyAgentModel();
        mContext = view.getComponentContext();
    }

    /**
     * A refresh clears the keyword but leaves mPage alone, so the page requested is whatever
     * setPage or earlier requests left.
     */
    public void requestApplyingList(int status, boolean isRefresh) {
        if (isRefresh) {
            mKeyWord = "";
        }

        setCurrentStatus(status);
        requestApplyAgent(isRefresh);
    }

    public void requestApplyAgent(final boolean isRefresh) {
        // mPage++ sends the current page and then advances it: with mPage 1 the request asks for
        // page 1 with size 10, and mPage becomes 2.
        mAgentModel.requestAgent(mPage++, DEFAULT_PAGE_SIZE, mCurrentStatus, mKeyWord,
                new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        if (isRefresh) {
                            mMyAgentView.showLoadView(null);
                        }
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject responseObject = new JSONObject(response);
                        int code = responseObject.optInt("code");
                        List<MyAgentItemBean> beanList = new ArrayList<MyAgentItemBean>();

                        if (UrlsFiled.RESPONSE_CODE_OK == code) {
                            // Each array item yields a MyAgentItemBean built from five string
                            // fields.
                            JSONArray contentList = responseObject.optJSONArray("data");

                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject item = contentList.optJSONObject(i);
                                MyAgentItemBean bean = new MyAgentItemBean(item.optString("id"),
                                        item.optString("proj_name"), item.optString("brand_name"),
                                        item.optString("categ_name"),
                                        item.optString("create_time"));
                                beanList.add(bean);
                            }

                            if (isRefresh) {
                                mMyAgentView.refreshRecyclerView(beanList);
                            } else {
                                mMyAgentView.loadMoreRecyclerView(beanList);
                            }
                        } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            mMyAgentView.showToast(ResourceUtils.getErrorTipByName(
                                    mContext,
                                    code
                            ));
                            mMyAgentView.transferToLogin();
                        } else {
                            // Steps mPage back, e.g. from 2 to 1, so the next request repeats the
                            // page that failed.
                            --mPage;
                            mMyAgentView.showToast(ResourceUtils.getErrorTipByName(
                                    mContext,
                                    code
                            ));

                            // For RESPONSE_CODE_NO_DATA the view still gets an empty list, so a
                            // refresh can show an empty list and a load-more can end.
                            if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                                if (isRefresh) {
                                    mMyAgentView.refreshRecyclerView(beanList);
                                } else {
                                    mMyAgentView.loadMoreRecyclerView(beanList);
                                }
                            }
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A transport failure also undoes the page advance.
                        --mPage;
                        mMyAgentView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        // Matches OnPreExecute: a refresh closes the loading view, and a load-more
                        // closes the load-more indicator.
                        if (isRefresh) {
                            mMyAgentView.finishLoadView();
                        } else {
                            mMyAgentView.finishLoadMore();
                        }
                    }
                });
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public void setCurrentStatus(final int currentStatus) {
        mCurrentStatus = currentStatus;
    }

    public void setPage(final int page) {
        mPage = page;
    }

    public void setKeyWord(final String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    public void clear() {
        mAgentModel.cancelAllRequest();
    }
}
