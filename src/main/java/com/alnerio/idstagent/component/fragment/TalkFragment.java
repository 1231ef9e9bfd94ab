/*
 * Lists the chat groups of the current user. onCreateView sets up the list with a GroupListAdapter
 * and asks the presenter for the groups, and the presenter hands them back through
 * updateGrouplist. The binding lasts from onCreateView to onDestroyView.
 */
package com.alnerio.idstagent.component.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.GroupListAdapter;
import com.alnerio.idstagent.component.view.IGroupListView;
import com.alnerio.idstagent.model.bean.GrouplistBean;
import com.alnerio.idstagent.presenter.GroupListPresenter;

import java.util.List;

/**
 * 对话：当前用户所在的聊天群列表
 */
public class TalkFragment extends BaseFragment<GroupListPresenter, IGroupListView> implements IGroupListView {

    /** 登录状态：对话页只对已登录用户开放 */
    private static final int LOGIN_STATUS_LOGGED_IN = 1;

    @Bind(R.id.talk_group_recycler_view)
    RecyclerView mGroupRecyclerView;

    private GroupListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk, container, false);
        // The fragment binds to the inflated root view because the fragment's own view is not
        // attached yet.
        ButterKnife.bind(this, view);
        mAdapter = new GroupListAdapter(getActivity());
        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGroupRecyclerView.setAdapter(mAdapter);
        // The request uses status 1, the logged-in value, and the list stays empty until
        // updateGrouplist is called.
        mPresenter.requestGroupList(LOGIN_STATUS_LOGGED_IN);
        return view;
    }

    @Override
    public void updateGrouplist(List<GrouplistBean> grouplistBeanList) {
        // Each answer is handed to the adapter whole.
        mAdapter.addItems(grouplistBeanList);
    }

    @Override
    public void onDestroyView() {
        // Only the bound field is cleared here; the adapter and presenter stay with the fragment.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected Class<GroupListPresenter> getPresenterClass() {
        return GroupListPresenter.class;
    }

    @Override
    protected Class<IGroupListView> getViewClass() {
        return IGroupListView.class;
    }
}
