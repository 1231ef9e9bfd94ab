/*
 * Review list screen with separate refresh and load-more entry points for MyReviewItemBean pages,
 * plus finishLoadMore to end loading.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.MyReviewItemBean;

import java.util.List;

/**
 * Description：我的审查
 */

public interface IMyReviewView extends IBaseView {
    void finishLoadMore();
    void loadMoreRecyclerView(List<MyReviewItemBean> data);
    void refreshRecyclerView(List<MyReviewItemBean> data);
}
