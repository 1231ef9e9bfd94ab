/*
 * Supplies the home screen with five kinds of data through HomeModel: a paged, sorted and
 * keyword-filtered list of newest policies, the home banners, recommended policies, a category
 * index, and the policies of one category. Only the newest-policy list keeps state between calls:
 * a page counter, a sort order and a keyword, adjusted by initHome, resetHomeData, setPage and
 * setKeyWord. Every request answers an expired token with a tip and a move to login, and none
 * shows a loading view. clear() cancels outstanding requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IHomeView;
import com.alnerio.idstagent.model.HomeModel;
import com.alnerio.idstagent.model.bean.CateIndexBean;
import com.alnerio.idstagent.model.bean.CateIndexListBean;
import com.alnerio.idstagent.model.bean.HomeBannerBean;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.RecommendBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements IPresenter {

    private IHomeView mHomeView;
    private HomeModel mHomeModel;

    /**
     * Sort order codes sent to the model; this class only ever assigns SORT_DESC.
     */
    private final static int SORT_ASC = 1;
    private final static int SORT_DESC = 2;
    /**
     * Number of policies asked for per page.
     */
    private final static int DEFAULT_PAGE_SIZE = 10;

    /**
     * Next page to request, starting at 1. requestNewestPolicy advances it when sending. It steps
     * it back on a network error or on a code that is neither OK nor token-overdue, so the next
     * call asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Stays 0 until initHome or resetHomeData sets it to SORT_DESC, so call one of them before the
     * first newest-policy request.
     */
    private int mSortOrder;
    /**
     * Search keyword sent with each newest-policy request; empty by default.
     */
    private String mKeyWord = "";

    private final static String FLAG_BANNER_HOME_TYPE = "1";

    public HomePresenter(IHomeView homeView) {
        mHomeView = homeView;
        mHomeModel = new HomeModel();
    }

    /**
     * Sets only the sort order; page and keyword keep their current values.
     */
    public void initHome() {
        mSortOrder = SORT_DESC;
    }

    /**
     * Puts page, sort order and keyword back to their starting values, so the next newest-policy
     * request fetches page 1 unfiltered.
     */
    public void resetHomeData() {
        mPage = 1;
        mSortOrder = SORT_DESC;
        mKeyWord = "";
    }

    /**
     * Sends the current page and then increments it, so paging forward needs only repeated calls.
     * For example, with mPage at 1 the request asks for page 1 and mPage becomes 2 before any
     * response arrives. isAutoRefresh is not used for the request; it is handed back to the view
     * with the results.
     */
    public void requestNewestPolicy(boolean isAutoRefresh) {
        mHomeModel.requestNewestPolicy(mPage++, DEFAULT_PAGE_SIZE, mSortOrder, mKeyWord, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                // Created before the branch so the no-data case below can hand the view an empty
                // list.
                List<PolicyBean> beanList = new ArrayList<>();
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        PolicyBean bean = new PolicyBean(content.optString("id"), content.optString("pics"), content.optString("policy_name"),
                                content.optString("brand_name"), content.optString("categ_name"), content.optString("commisi"));
                        beanList.add(bean);
                    }
                    mHomeView.updateNewestPolicyList(beanList, isAutoRefresh);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    mHomeView.transferToLogin();
                } else {
                    // Rolls back the page taken at request time. For example, a failed request for
                    // page 3 leaves mPage at 3 again instead of 4.
                    mPage--;
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    // A no-data code shows its tip and also updates the view with an empty list,
                    // just as an OK response with an empty array would.
                    if (UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                        mHomeView.updateNewestPolicyList(beanList, isAutoRefresh);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A network failure rolls the page back the same way, without any tip.
                mPage--;
            }

            @Override
            public void OnPostExecute() {

            }
        });
    }

    public void requestHomeBanner() {
        // Parses like the function screen's banner request but sends FLAG_BANNER_HOME_TYPE as the
        // banner type; other codes and network errors change nothing.
        mHomeModel.requestHomeBanner(FLAG_BANNER_HOME_TYPE, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<HomeBannerBean> bannerList = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        HomeBannerBean bannerBean = new HomeBannerBean(content.optString("url"), content.optString("pics"));
                        bannerList.add(bannerBean);
                    }
                    mHomeView.updateHomeBanner(bannerList);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    mHomeView.transferToLogin();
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

    public void requestRecommendPolicy() {
        // Each recommended item carries the same six fields as a newest-policy item but becomes a
        // RecommendBean. This list is not paged.
        mHomeModel.requestRecommendPolicy(new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<RecommendBean> beanList = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        RecommendBean bean = new RecommendBean(content.optString("id"), content.optString("pics"), content.optString("policy_name"),
                                content.optString("brand_name"), content.optString("categ_name"), content.optString("commisi"));
                        beanList.add(bean);
                    }
                    mHomeView.updateRecommendPolicy(beanList);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    mHomeView.transferToLogin();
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
    public void requestCateIndex() {
        mHomeModel.requestCateIndex(new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<CateIndexBean> beanList = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        // Each category keeps only its id and name, with missing values as empty
                        // strings.
                        CateIndexBean bean = new CateIndexBean(content.optString("id"), content.optString("name"));
                        beanList.add(bean);
                    }
                    mHomeView.updateCateIndex(beanList);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    mHomeView.transferToLogin();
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
     * prod_categ is passed to the model unchanged; unlike the newest-policy list, the result is
     * not paged.
     */
    public void requestCateIndexList(String prod_categ) {
        mHomeModel.requestCateIndexList(prod_categ, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                List<CateIndexListBean> beanList = new ArrayList<>();
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONArray contentList = responseObject.optJSONArray("data");
                    beanList.clear();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        // Each policy copies sixteen string fields. This constructor takes
                        // categ_name before brand_name, the reverse of the PolicyBean order used
                        // for the newest policies.
                        CateIndexListBean bean = new CateIndexListBean(content.optString("id"), content.optString("pics"), content.optString("policy_name"),
                                content.optString("categ_name"), content.optString("brand_name"), content.optString("commisi"),
                                content.optString("service_satisfaction"), content.optString("commisi_settlement"),
                                content.optString("interest"), content.optString("net"), content.optString("create_time"),
                                content.optString("reporting_index"), content.optString("merctname"), content.optString("amount"),
                                content.optString("comsi_money"), content.optString("over_commisi"));
                        beanList.add(bean);
                    }
                    mHomeView.updateCateIndexList(beanList);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    mHomeView.transferToLogin();
                } else if(UrlsFiled.RESPONSE_CODE_NO_DATA == code) {
                    mHomeView.showToast(ResourceUtils.getErrorTipByName(mHomeView.getComponentContext(), code));
                    beanList.clear();
                    mHomeView.updateCateIndexList(beanList);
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
     * Overrides the next page to request, for example 1 to restart paging without touching sort
     * order or keyword.
     */
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Takes effect from the next newest-policy request. It does not reset the page, so pair it
     * with setPage(1) to search from the first page.
     */
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    @Override
    public void clear() {
        mHomeModel.cancelAllRequest();
    }
}
