/*
 * Shows the user's agency projects under three status tabs, with page-by-page loading and a
 * keyword search. A tab click marks that tab selected, empties the adapter, resets the presenter
 * to page 1 and requests that status. Lists arrive from MyAgentPresenter through
 * refreshRecyclerView, which calls the adapter's addItems, and loadMoreRecyclerView, which calls
 * appendItems; finishLoadMore stops the layout's loading state. The search view sits in mParent,
 * which stays hidden until the menu is tapped, and a tapped row opens ProjectDetailActivity for
 * that project.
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
import com.alnerio.idstagent.component.adapter.MyAgentListAdapter;
import com.alnerio.idstagent.component.view.IMyAgentView;
import com.alnerio.idstagent.component.widget.SearchView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.model.bean.MyAgentItemBean;
import com.alnerio.idstagent.presenter.MyAgentPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAgentActivity extends BaseActivity<MyAgentPresenter, IMyAgentView> implements IMyAgentView,
        RefreshLoadMoreLayout.CallBack, SearchView.SearchViewListener
{
    MyAgentListAdapter mAdapter;
    @Bind(R.id.agent_tab_applying)
    TextTabView mApplyingTab;
    @Bind(R.id.agent_tab_not_apply)
    TextTabView mUnApplyTab;
    @Bind(R.id.agent_tab_applied)
    TextTabView mAppliedTab;
    @Bind(R.id.agent_list_layout)
    RefreshLoadMoreLayout mAgentListLayout;
    @Bind(R.id.agent_recycler_view)
    RecyclerView mAgentRecyclerView;
    @Bind(R.id.my_agent_parent)
    LinearLayout mParent;

    /**
     * 搜索框
     */
    private SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agent);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        setBackArrowVisible(View.VISIBLE);
        setMenuVisible(View.VISIBLE);
        showTitle(R.string.function_item_my_agency);
        setBackArrowDrawable(R.mipmap.policy_icon_back);
        mAdapter = new MyAgentListAdapter(this);
        // Load-more is turned on and pull-to-refresh is off; onRefresh below does nothing.
        mAgentListLayout.init(new RefreshLoadMoreLayout.Config(this).canLoadMore(true).canRefresh(false));
        mAgentRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAgentRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                showProjectDetail(position);
            }
        });
        // The search view is built in code and added to the bound container, which is then hidden
        // until onMenuClick.
        mSearchView = new SearchView(this);
        mSearchView.setSearchViewListener(this);
        mParent.addView(mSearchView);
        mParent.setVisibility(View.GONE);
        // Calling the handler directly selects the applying tab and starts the first request as if
        // it were tapped.
        onTabApplyingClick();
    }

    private void showProjectDetail(int position)
    {
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("from_review", false);
        intent.putExtra("request_type", ResourceUtils.MY_AGENT_CODE);
        // The position indexes the adapter's current list, so the id and name come from the row
        // shown at that position.
        intent.putExtra("project_id", mAdapter.getContentList().get(position).getId());
        intent.putExtra("project_name",
                mAdapter.getContentList().get(position).getProjectName());
        startActivity(intent);
    }

    private void addTestData()
    {
        List<MyAgentItemBean> testList = new ArrayList<>();
        for (int i = 0; i < 3; i++)
        {
            MyAgentItemBean bean = new MyAgentItemBean("" + i, "项目名称", "示例公司", "变压器项目", "09-07 14:00");
            testList.add(bean);
        }
        mAdapter.addItems(testList);
    }

    @OnClick(R.id.agent_tab_applying)
    public void onTabApplyingClick()
    {
        setTabViewSelected(true, false, false);
        // The old tab's rows are removed before the new request, so two statuses never share the
        // list.
        mAdapter.clearItems();
        mPresenter.setPage(1);
        // The status constant chooses which list the presenter fetches; the same request method
        // serves all three tabs.
        mPresenter.requestApplyingList(MyAgentPresenter.AGENT_STATUS_APPLYING, true);
    }

    @OnClick(R.id.agent_tab_not_apply)
    public void onTabUnApplyClick()
    {
        setTabViewSelected(false, true, false);
        mAdapter.clearItems();
        mPresenter.setPage(1);
        mPresenter.requestApplyingList(MyAgentPresenter.AGENT_STATUS_APPLY_FAIL, true);
    }

    @OnClick(R.id.agent_tab_applied)
    public void onTabAppliedClick()
    {
        setTabViewSelected(false, false, true);
        mAdapter.clearItems();
        mPresenter.setPage(1);
        mPresenter.requestApplyingList(MyAgentPresenter.AGENT_STATUS_APPLY_SUCCESS, true);
    }

    @Override
    public void onMenuClick()
    {
        // Any earlier query text is cleared before the search bar is shown again.
        mSearchView.setEditEmpty();
        mParent.setVisibility(View.VISIBLE);
    }

    /**
     * Each tab handler passes exactly one true, so only one tab appears selected at a time.
     */
    private void setTabViewSelected(boolean isSelected1, boolean isSelected2, boolean isSelected3)
    {
        mApplyingTab.setTextTabSelected(isSelected1);
        mUnApplyTab.setTextTabSelected(isSelected2);
        mAppliedTab.setTextTabSelected(isSelected3);
    }

    @Override
    protected Class getPresenterClass()
    {
        return MyAgentPresenter.class;
    }

    @Override
    protected Class getViewClass()
    {
        return IMyAgentView.class;
    }

    @Override
    public void refreshRecyclerView(List<MyAgentItemBean> list)
    {
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreRecyclerView(List<MyAgentItemBean> list)
    {
        mAdapter.appendItems(list);
    }

    @Override
    public void finishLoadMore()
    {
        mAgentListLayout.stopLoadMore();
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore()
    {
        // The presenter's current status keeps further pages on the selected tab, and false is
        // passed where the tab handlers pass true.
        mPresenter.requestApplyingList(mPresenter.getCurrentStatus(), false);
    }

    @Override
    protected void onDestroy()
    {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onSearchClick(String searchStr)
    {
        // A search resets to page 1 and stores the keyword, then uses requestApplyAgent rather
        // than the per-status request, and hides the search bar.
        mPresenter.setPage(1);
        mPresenter.setKeyWord(searchStr);
        mPresenter.requestApplyAgent(true);
        mParent.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick()
    {
        // Cancel only hides the search bar; the list and the presenter's keyword stay unchanged.
        mParent.setVisibility(View.GONE);
    }
}
