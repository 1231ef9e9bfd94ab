/*
 * Shows review items in a RecyclerView. Each row shows the project name, a status text and a
 * creation date. Rows are inflated from the review layout and given the base adapter's item-click
 * listener. For a row's position, bind reads the item from the content list. It turns the raw
 * status into display text through ResourceUtils, using the context stored here, and formats the
 * creation time as a date.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.MyReviewItemBean;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.TimeUtils;

public class MyReviewListAdapter extends CommonRecyclerAdapter<MyReviewItemBean> {

    /**
     * The context is kept so that bindListHolder can pass it to ResourceUtils when it converts a
     * status value into text.
     */
    private Context mContext;

    public MyReviewListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, and the RecyclerView attaches
        // it later.
        View view = mLayoutInflater.inflate(R.layout.layout_my_review_list_item, parent, false);
        return new ReviewItemViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only returns ReviewItemViewHolder.
        bindListHolder((ReviewItemViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(ReviewItemViewHolder holder,
                                     MyReviewItemBean myReviewItemBean) {
        // If the item is null, the recycled row keeps whatever text it had before.
        if (holder == null || myReviewItemBean == null) {
            return;
        }

        holder.projectName.setText(myReviewItemBean.getProjectName());
        // The status shown depends on the text ResourceUtils returns for this value and context,
        // not on the raw value.
        holder.status.setText(ResourceUtils.getProjectReviewStatus(mContext, myReviewItemBean.getStatus()));
        // Uses TimeUtils.getStrDate, which is a different helper from the getStrTime used for
        // reports.
        holder.createTime.setText(TimeUtils.getStrDate(myReviewItemBean.getCreateTime()));
    }


    class ReviewItemViewHolder extends RecyclerViewHolder {
        @Bind(R.id.review_item_project_name)
        TextView projectName;
        @Bind(R.id.review_item_project_status)
        TextView status;
        @Bind(R.id.review_item_create_time)
        TextView createTime;

        /**
         * The views are looked up once, when the holder is created, and every later bind reuses
         * them.
         */
        public ReviewItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
