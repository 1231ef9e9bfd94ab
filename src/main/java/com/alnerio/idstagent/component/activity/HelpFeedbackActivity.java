/*
 * Lists frequently asked questions and shows an answer on demand. onCreate sets up the title bar
 * and the list with its adapter, then calls the presenter's init; the questions reach the adapter
 * through updateQuestionList. Tapping a row sends that question's id to the presenter, and the
 * answer text given to updateDoubtContent is shown in a dialog. The right title button opens
 * SuggestionFeedbackActivity.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.DoubtListAdapter;
import com.alnerio.idstagent.component.view.IHelpFeedbackView;
import com.alnerio.idstagent.model.bean.DoubtBean;
import com.alnerio.idstagent.presenter.HelpFeedbackPresenter;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.util.List;

/**
 * 帮助与反馈：常见问题列表，点开显示解答；右上角进入意见反馈
 */
public class HelpFeedbackActivity extends BaseActivity<HelpFeedbackPresenter, IHelpFeedbackView>
        implements IHelpFeedbackView {

    @Bind(R.id.help_recycler_view)
    RecyclerView mHelpRecyclerView;

    private DoubtListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.mine_help);
        showRightTitle(R.string.feedback_title);
        mAdapter = new DoubtListAdapter(this);
        mHelpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHelpRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter's own content list, so the id sent is
                // the one from the row as displayed.
                mPresenter.requestDoubtDetail(mAdapter.getContentList().get(position).getId());
            }
        });
        // Runs last, after the adapter is attached, because loaded questions are handed straight
        // to mAdapter.
        mPresenter.init();
    }

    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this, SuggestionFeedbackActivity.class));
    }

    @Override
    public void updateQuestionList(List<DoubtBean> doubtBeanList) {
        mAdapter.addItems(doubtBeanList);
    }

    @Override
    public void updateDoubtContent(String content) {
        DialogUtils.dialogBuilder(this, content, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Matches the presenter type parameter given to BaseActivity above.
     */
    @Override
    protected Class<HelpFeedbackPresenter> getPresenterClass() {
        return HelpFeedbackPresenter.class;
    }

    @Override
    protected Class<IHelpFeedbackView> getViewClass() {
        return IHelpFeedbackView.class;
    }
}
