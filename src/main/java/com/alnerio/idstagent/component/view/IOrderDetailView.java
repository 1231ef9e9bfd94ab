/*
 * Order detail screen that fills itself from a single OrderDetailBean.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.OrderDetailBean;

/**
 * Description：订单详情
 */

public interface IOrderDetailView extends IBaseView {
    void updateOrderDetailView(OrderDetailBean data);
}
