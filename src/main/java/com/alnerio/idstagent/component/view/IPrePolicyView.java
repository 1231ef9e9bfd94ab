package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;

import java.util.List;

/**
 * Description：历史产品
 */

public interface IPrePolicyView extends IBaseView {
    /**
     * This supplies the products used to filter the history list.
     */
    void updateProductList(List<ProductSelectBean> productList);

    /**
     * When isRefresh is true, the policies replace the list; otherwise they are appended.
     */
    void updatePolicyList(List<PolicyBean> policyList, boolean isRefresh);

    /**
     * This must be called after each request so the indicator stops.
     */
    void finishRefreshOrLoadMore();
}
