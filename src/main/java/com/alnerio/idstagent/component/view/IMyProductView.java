package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;

import java.util.List;

/**
 * Description：我的作品
 */

public interface IMyProductView extends IBaseView {
    void updateProductList(List<ProductSelectBean> productSelectBeanList);

    /**
     * When isRefresh is true, the policies replace the list; otherwise they are appended.
     */
    void updatePolicyList(List<PolicyBean> policyBeanList, boolean isRefresh);

    /**
     * The position is the list index of the deleted policy to remove from the view.
     */
    void finishDeletePolicy(int position);

    /**
     * This must be called after each request so the refresh or load-more indicator stops.
     */
    void finishRefreshOrLoadMore();
}
