/*
 * Shows notices in a RecyclerView. Each row is inflated from the notice layout and gets the base
 * adapter's item-click listener. On bind it shows the notice title, an icon picked by the read
 * flag, and the creation time formatted as a date.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.NoticeItemBean;
import com.alnerio.idstagent.utils.TimeUtils;

public class NoticeListAdapter extends CommonRecyclerAdapter<NoticeItemBean> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached, and the RecyclerView adds it itself.
        View view = mLayoutInflater.inflate(R.layout.layout_notice_list_item, parent, false);
        return new NoticeViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates NoticeViewHolder.
        bindListHolder((NoticeViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(NoticeViewHolder holder, NoticeItemBean noticeBean) {
        // If the item is null, nothing is written, and a recycled row keeps its previous title,
        // icon and date.
        if (holder == null || noticeBean == null) {
            return;
        }

        holder.title.setText(noticeBean.getNoticeTitle());
        // A read flag of "0" shows the red icon, and any other value, such as "1", shows the blue
        // icon. Both branches set an icon so that a recycled row never keeps the icon from its
        // previous item.
        if (noticeBean.getIsRead().equals("0")) {
            holder.icon.setImageResource(R.mipmap.icon_notice_red);
        } else {
            holder.icon.setImageResource(R.mipmap.icon_notice_blue);
        }

        // The creation time is formatted by TimeUtils.getStrDate before it is shown.
        holder.createTime.setText(TimeUtils.getStrDate(noticeBean.getCreateTime()));
    }


    class NoticeViewHolder extends RecyclerViewHolder {
        @Bind(R.id.notice_item_title)
        TextView title;
        @Bind(R.id.notice_item_img)
        ImageView icon;
        @Bind(R.id.notice_create_time_txt)
        TextView createTime;

        /**
         * The views are bound once per holder, when it is created, and reused on every later bind.
         */
        public NoticeViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
