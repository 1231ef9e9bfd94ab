/*
 * Agent list screen with separate refresh and load-more entry points for MyAgentItemBean pages,
 * plus finishLoadMore to end loading.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.MyAgentItemBean;

import java.util.List;

/**
 * Description：我的代理人
 */

public interface IMyAgentView extends IBaseView {
    void finishLoadMore();

    void loadMoreRecyclerView(List<MyAgentItemBean> data);

    void refreshRecyclerView(List<MyAgentItemBean> data);
}
