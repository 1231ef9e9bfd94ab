/*
 * Product detail screen: fills from a PolicyDetailBean and refreshes its love state through
 * updateLove.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.PolicyDetailBean;

/**
 * Description：产品详情
 */

public interface IPolicyDetailView extends IBaseView {
    void updatePolicyDetailView(PolicyDetailBean data);

    void updateLove();
}
