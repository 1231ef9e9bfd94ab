/*
 * Order list screen with separate refresh and load-more entry points for MyOrderItemBean pages,
 * plus finishLoadMore to end loading.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.MyOrderItemBean;

import java.util.List;

/**
 * Description：我的订单
 */

public interface IMyOrderView extends IBaseView {
    void refreshRecyclerView(List<MyOrderItemBean> data);

    void loadMoreRecyclerView(List<MyOrderItemBean> data);

    void finishLoadMore();
}
