/*
 * Shows the user's work orders in two tabs, pending (status 1) and records (status 2), as a paged
 * list that loads more rows when scrolled. onCreate inflates the layout, binds the views, then
 * initView sets up the list and selects the pending tab. Selecting a tab clears the adapter,
 * resets the presenter's page to 1 and asks the presenter for that status. Results arrive through
 * refreshRecyclerView, loadMoreRecyclerView and finishLoadMore. Tapping a row opens
 * OrderDetailActivity with the current status and that row's id and name.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.MyOrderListAdapter;
import com.alnerio.idstagent.component.view.IMyOrderView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.model.bean.MyOrderItemBean;
import com.alnerio.idstagent.presenter.MyOrderPresenter;

import java.util.List;

/**
 * 我的工单(代办/记录)
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter,IMyOrderView> implements IMyOrderView,RefreshLoadMoreLayout.CallBack {
    @Bind(R.id.order_tab_agent)
    TextTabView     mAgentTab;
    @Bind(R.id.order_tab_record)
    TextTabView     mRecordTab;
    @Bind(R.id.order_list_layout)
    RefreshLoadMoreLayout   mOrderListLayout;
    @Bind(R.id.order_recycler_view)
    RecyclerView    mOrderRecyclerView;

    MyOrderListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setBackArrowVisible(View.VISIBLE);
        showTitle(R.string.my_order_title);
        setBackArrowDrawable(R.mipmap.policy_icon_back);

        mAdapter = new MyOrderListAdapter(this);

        // Only load-more is enabled and pull-to-refresh is off, which is why onRefresh does
        // nothing.
        mOrderListLayout.init(new RefreshLoadMoreLayout.Config(this).
                        canLoadMore(true).
                        canRefresh(false)
        );

        mOrderRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showProjectDetail(position);
            }
        });

        // Starting on the pending tab makes the first screen show status 1 from page 1.
        onTabAgentClick();
    }

    /**
     * 显示工单的详细信息
     * @param position
     */
    private void showProjectDetail(int position) {
        // The status is the tab last requested, so the detail screen asks for the same kind of
        // order; position must be a valid index into the adapter's content list.
        int status=mPresenter.getCurrentStatus();
        Intent intent=new Intent(MyOrderActivity.this,OrderDetailActivity.class);
        intent.putExtra("request_type",status);//请求详情的状态，待办还是记录
        intent.putExtra("project_id",mAdapter.getContentList().get(position).getId());//项目的id
        intent.putExtra("project_name",mAdapter.getContentList().get(position).getProjectName());//项目名字
        startActivity(intent);
    }

    @OnClick(R.id.order_tab_agent)
    public void onTabAgentClick() {
        setTabViewSelected(true,false);
        // Old rows are dropped and paging restarts at 1, so later onLoadMore calls continue the
        // new tab rather than the previous one.
        mAdapter.clearItems();
        mPresenter.setPage(1);
        mPresenter.requestOrderList(1,true);
    }

    @OnClick(R.id.order_tab_record)
    public void onTabRecordClick() {
        setTabViewSelected(false,true);
        mAdapter.clearItems();
        mPresenter.setPage(1);
        // Same steps as the pending tab, but with status 2 for records.
        mPresenter.requestOrderList(2,true);
    }

    /**
     * 设置两个TabView的选择状态.
     * @param isAgentSelected   代办是否被选中
     * @param isRecordSelected  记录是否被选中
     */
    private void setTabViewSelected(boolean isAgentSelected, boolean isRecordSelected) {
        mAgentTab.setTextTabSelected(isAgentSelected);
        mRecordTab.setTextTabSelected(isRecordSelected);
    }

    @Override
    protected Class getPresenterClass() {
        return MyOrderPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMyOrderView.class;
    }

    @Override
    public void refreshRecyclerView(List<MyOrderItemBean> list) {
        // The first page goes through addItems, while later pages go through appendItems.
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreRecyclerView(List<MyOrderItemBean> list) {
        mAdapter.appendItems(list);
    }

    @Override
    public void finishLoadMore() {
        // Ends the load-more indicator started by scrolling to the end.
        mOrderListLayout.stopLoadMore();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The presenter's current status keeps extra rows in the active tab; the flag is false
        // here, whereas tab switches pass true.
        mPresenter.requestOrderList(mPresenter.getCurrentStatus(),false);
    }

    @Override
    protected void onDestroy() {
        // The view fields are nulled before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
