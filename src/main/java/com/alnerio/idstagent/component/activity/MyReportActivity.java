/*
 * Lists the user's reported projects under three status tabs, with paging and keyword search
 * through MyReportPresenter. The activity sets the presenter's page and keyword and reads back its
 * current status. Each tab switch or search resets the page to 1 and requests with true;
 * onLoadMore requests with false. Results come in through refreshRecyclerView, which uses
 * addItems, and loadMoreRecyclerView, which uses appendItems. The search view sits inside mParent,
 * shown from the menu button and hidden on search or cancel, and a tapped row opens
 * ProjectDetailActivity.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.MyReportListAdapter;
import com.alnerio.idstagent.component.view.IMyReportView;
import com.alnerio.idstagent.component.widget.SearchView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.model.bean.MyReportItemBean;
import com.alnerio.idstagent.presenter.MyReportPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;

import java.util.List;

/**
 * The user's reported projects under three status tabs (reviewing 2, refused 0, approved 1), paged
 * by load-more and searchable by keyword; a row opens the project's record detail.
 */
public class MyReportActivity extends BaseActivity<MyReportPresenter, IMyReportView> implements IMyReportView,
        RefreshLoadMoreLayout.CallBack, SearchView.SearchViewListener {

    /**
     * Package-private rather than bound; created in onCreate before any tab is selected.
     */
    MyReportListAdapter mAdapter;
    @Bind(R.id.report_tab_applying)
    TextTabView mApplyingTab;
    @Bind(R.id.report_tab_not_apply)
    TextTabView mUnApplyTab;
    @Bind(R.id.report_tab_applied)
    TextTabView mAppliedTab;
    @Bind(R.id.report_list_layout)
    RefreshLoadMoreLayout mReportListLayout;
    @Bind(R.id.report_recycler_view)
    RecyclerView mReportRecyclerView;
    @Bind(R.id.my_report_parent)
    LinearLayout mParent;

    private SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setMenuVisible(View.VISIBLE);
        showTitle(R.string.function_item_my_report);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        mAdapter = new MyReportListAdapter(this);
        // Load-more only; pull-to-refresh is off, so onRefresh below is left empty.
        mReportListLayout.init(new RefreshLoadMoreLayout.Config(this).canLoadMore(true).canRefresh(false));
        mReportRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mReportRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReportRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyReportItemBean bean = mAdapter.getContentList().get(position);
                Intent intent = new Intent(MyReportActivity.this, ProjectDetailActivity.class);
                // Unlike MyReviewActivity, which sends from_review true and the row's cate, this
                // list sends false and ResourceUtils.MY_RECORD_CODE, and no flag.
                intent.putExtra("from_review", false);
                intent.putExtra("request_type", ResourceUtils.MY_RECORD_CODE);
                intent.putExtra("project_id", bean.getId());
                intent.putExtra("project_name", bean.getProjectName());
                startActivity(intent);
            }
        });
        // Built in code and added to mParent, which starts hidden; this activity is its listener
        // for search and cancel.
        mSearchView = new SearchView(this);
        mSearchView.setSearchViewListener(this);
        mParent.addView(mSearchView);
        mParent.setVisibility(View.GONE);
        // Runs last, once the adapter exists, so the screen opens on the reviewing tab, status 2.
        onTabApplyingClick();
    }

    @OnClick(R.id.report_tab_applying)
    public void onTabApplyingClick() {
        showStatus(2, true, false, false);
    }

    @OnClick(R.id.report_tab_not_apply)
    public void onTabUnApplyClick() {
        showStatus(0, false, true, false);
    }

    @OnClick(R.id.report_tab_applied)
    public void onTabAppliedClick() {
        showStatus(1, false, false, true);
    }

    /** Selects a status tab and loads its first page without a keyword. */
    private void showStatus(int status, boolean isSelected1, boolean isSelected2, boolean isSelected3) {
        mApplyingTab.setTextTabSelected(isSelected1);
        mUnApplyTab.setTextTabSelected(isSelected2);
        mAppliedTab.setTextTabSelected(isSelected3);
        mAdapter.clearItems();
        mPresenter.setPage(1);
        mPresenter.setKeyWord("");
        mPresenter.requestReportList(status, true);
    }

    @Override
    public void onMenuClick() {
        // Clears the text left from the last search before showing the overlay.
        mSearchView.setEditEmpty();
        mParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchClick(String searchStr) {
        // Searches within the current tab from page 1 with the new keyword, passing true as a tab
        // switch does.
        mPresenter.setPage(1);
        mPresenter.setKeyWord(searchStr);
        mPresenter.requestReportList(mPresenter.getCurrentStatus(), true);
        mParent.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick() {
        mParent.setVisibility(View.GONE);
    }

    @Override
    public void refreshRecyclerView(List<MyReportItemBean> data) {
        mAdapter.addItems(data);
    }

    @Override
    public void loadMoreRecyclerView(List<MyReportItemBean> data) {
        mAdapter.appendItems(data);
    }

    @Override
    public void finishLoadMore() {
        mReportListLayout.stopLoadMore();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Passes false to ask for the following page, with the presenter's current status.
        mPresenter.requestReportList(mPresenter.getCurrentStatus(), false);
    }

    @Override
    protected Class<MyReportPresenter> getPresenterClass() {
        return MyReportPresenter.class;
    }

    @Override
    protected Class<IMyReportView> getViewClass() {
        return IMyReportView.class;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
