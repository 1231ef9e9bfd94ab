/*
 * Shows the projects this reviewer handles, filtered on two axes of tabs: status (waiting or done)
 * and kind (agency application or reported project). Every tab change, and every return to the
 * screen, goes through showList. It marks the tabs, empties the adapter, resets the page to 1 and
 * asks MyReviewPresenter for the first page. onLoadMore asks for the next page with the
 * presenter's current status and kind. A tapped row opens ProjectDetailActivity in review mode
 * with its kind and flag.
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
import com.alnerio.idstagent.component.adapter.MyReviewListAdapter;
import com.alnerio.idstagent.component.view.IMyReviewView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.model.bean.MyReviewItemBean;
import com.alnerio.idstagent.presenter.MyReviewPresenter;

import java.util.List;

/**
 * The reviewer's projects by status (0 awaiting my level, 1 acted on by me) and kind (cate 1
 * agency application, 2 reported project), paged by load-more; a row opens the project in review
 * mode, with its "flag" telling whether it awaits this reviewer.
 */
public class MyReviewActivity extends BaseActivity<MyReviewPresenter, IMyReviewView> implements IMyReviewView,
        RefreshLoadMoreLayout.CallBack {

    /**
     * Package-private rather than bound; created in onCreate before the first showList.
     */
    MyReviewListAdapter mAdapter;
    @Bind(R.id.review_tab_waiting)
    TextTabView mWaitingTab;
    @Bind(R.id.review_tab_done)
    TextTabView mDoneTab;
    @Bind(R.id.review_tab_agency)
    TextTabView mAgencyTab;
    @Bind(R.id.review_tab_report)
    TextTabView mReportTab;
    @Bind(R.id.review_list_layout)
    RefreshLoadMoreLayout mReviewListLayout;
    @Bind(R.id.review_recycler_view)
    RecyclerView mReviewRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_review);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.function_item_my_approval);
        mAdapter = new MyReviewListAdapter(this);
        // Only load-more is enabled, which is why onRefresh is left empty.
        mReviewListLayout.init(new RefreshLoadMoreLayout.Config(this).canLoadMore(true).canRefresh(false));
        mReviewRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mReviewRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReviewRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyReviewItemBean bean = mAdapter.getContentList().get(position);
                Intent intent = new Intent(MyReviewActivity.this, ProjectDetailActivity.class);
                intent.putExtra("from_review", true);
                // The row's cate string becomes the detail's request type, 1 or 2;
                // Integer.parseInt throws NumberFormatException if it is not a decimal number.
                intent.putExtra("request_type", Integer.parseInt(bean.getCate()));
                intent.putExtra("project_id", bean.getId());
                intent.putExtra("project_name", bean.getProjectName());
                intent.putExtra("flag", bean.getFlag());
                startActivity(intent);
            }
        });
        // The role sent with approve and reject is kept up to date with the server's.
        mPresenter.refreshRole();
        // Opens on the waiting and agency tabs, after refreshRole is called.
        showList(0, 1);
    }

    /** Back from a project: a decision taken there moves it to another status, so the list is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the presenter's current status and kind, so the same tabs stay selected.
        showList(mPresenter.getCurrentStatus(), mPresenter.getCurrentCate());
    }

    @OnClick(R.id.review_tab_waiting)
    public void onWaitingTabClick() {
        showList(0, mPresenter.getCurrentCate());
    }

    @OnClick(R.id.review_tab_done)
    public void onDoneTabClick() {
        showList(1, mPresenter.getCurrentCate());
    }

    @OnClick(R.id.review_tab_agency)
    public void onAgencyTabClick() {
        showList(mPresenter.getCurrentStatus(), 1);
    }

    @OnClick(R.id.review_tab_report)
    public void onReportTabClick() {
        showList(mPresenter.getCurrentStatus(), 2);
    }

    /** Selects the status and kind tabs and loads their first page. */
    private void showList(int status, int cate) {
        mWaitingTab.setTextTabSelected(status == 0);
        mDoneTab.setTextTabSelected(status == 1);
        mAgencyTab.setTextTabSelected(cate == 1);
        mReportTab.setTextTabSelected(cate == 2);
        mAdapter.clearItems();
        mPresenter.setPage(1);
        // true marks a first-page request; onLoadMore passes false.
        mPresenter.requestReviewList(status, cate, true);
    }

    @Override
    public void refreshRecyclerView(List<MyReviewItemBean> data) {
        // First-page results go to addItems; later pages go to appendItems below.
        mAdapter.addItems(data);
    }

    @Override
    public void loadMoreRecyclerView(List<MyReviewItemBean> data) {
        mAdapter.appendItems(data);
    }

    @Override
    public void finishLoadMore() {
        mReviewListLayout.stopLoadMore();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Uses the presenter's current status and kind, so paging continues the tab pair shown.
        mPresenter.requestReviewList(mPresenter.getCurrentStatus(), mPresenter.getCurrentCate(), false);
    }

    @Override
    protected Class<MyReviewPresenter> getPresenterClass() {
        return MyReviewPresenter.class;
    }

    @Override
    protected Class<IMyReviewView> getViewClass() {
        return IMyReviewView.class;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
