/*
 * Report list screen with separate refresh and load-more entry points for MyReportItemBean pages,
 * plus finishLoadMore to end loading.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.MyReportItemBean;

import java.util.List;

/**
 * Description：我的报告
 */

public interface IMyReportView extends IBaseView {
    void finishLoadMore();
    void loadMoreRecyclerView(List<MyReportItemBean> data);
    void refreshRecyclerView(List<MyReportItemBean> data);
}
