/*
 * Home screen contract that its presenter fills piece by piece, with separate calls for the
 * banner, the category index, the newest policies, the recommended policies and the category
 * lists. The newest-policy list alone distinguishes refresh from append.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.CateIndexBean;
import com.alnerio.idstagent.model.bean.CateIndexListBean;
import com.alnerio.idstagent.model.bean.HomeBannerBean;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.RecommendBean;

import java.util.List;

/**
 * Description：首页
 */

public interface IHomeView extends IBaseView {

    void updateHomeBanner(List<HomeBannerBean> homeBannerList);

    void updateCateIndex(List<CateIndexBean> cateIndexList);

    /**
     * When isRefresh is true, the items replace the list; otherwise they are appended.
     */
    void updateNewestPolicyList(List<PolicyBean> policyList, boolean isRefresh);

    void updateRecommendPolicy(List<RecommendBean> recommendList);

    void updateCateIndexList(List<CateIndexListBean> cateIndexListList);

    /**
     * Ends whichever pull-to-refresh or load-more indicator is running once a request completes.
     */
    void finishRefreshOrLoadMore();
}
