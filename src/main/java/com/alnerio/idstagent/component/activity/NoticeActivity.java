/*
 * Lists notices and shows one on tap. onCreate builds the list and calls the presenter's init, and
 * the list reaches the adapter through updateNoticeList. Tapping a row sends that notice's id to
 * requestNoticeInfo, and the reply comes to updateNoticeInfo. There the content is shown in a
 * dialog and init is called again to reload the list.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.NoticeListAdapter;
import com.alnerio.idstagent.component.view.INoticeView;
import com.alnerio.idstagent.model.bean.NoticeItemBean;
import com.alnerio.idstagent.presenter.NoticePresenter;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.util.List;

/**
 * 消息通知：系统通知在前、个人通知在后；点开一条显示内容，并重新加载列表以显示已读状态
 */
public class NoticeActivity extends BaseActivity<NoticePresenter, INoticeView> implements INoticeView {

    @Bind(R.id.notice_recycler_view)
    RecyclerView mNoticeRecyclerView;

    private NoticeListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.mine_notification);
        mAdapter = new NoticeListAdapter(this);
        mNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNoticeRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's content list, so the id comes from the row as
                // currently displayed.
                mPresenter.requestNoticeInfo(mAdapter.getContentList().get(position).getId());
            }
        });
        mPresenter.init();
    }

    @Override
    public void updateNoticeList(List<NoticeItemBean> noticeList) {
        mAdapter.addItems(noticeList);
    }

    @Override
    public void updateNoticeInfo(String content) {
        // Html.fromHtml turns the HTML content into styled text, and toString with trim keeps only
        // its plain text without surrounding whitespace, so the dialog shows no tags.
        DialogUtils.dialogBuilder(this, Html.fromHtml(content).toString().trim(), null);
        // 服务器已把这条记为已读，重新加载列表
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<NoticePresenter> getPresenterClass() {
        return NoticePresenter.class;
    }

    @Override
    protected Class<INoticeView> getViewClass() {
        return INoticeView.class;
    }
}
