/*
 * Shows report items in a RecyclerView. Each row is inflated from the report layout and wrapped in
 * a holder that gets the base adapter's item-click listener. On bind, the item at the given
 * position is read from the base adapter's content list. Its project name, brand, category and
 * formatted creation time are written into the row's text views.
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
import com.alnerio.idstagent.model.bean.MyReportItemBean;
import com.alnerio.idstagent.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReportListAdapter extends CommonRecyclerAdapter<MyReportItemBean> {

    public MyReportListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies its layout params.
        View view = mLayoutInflater.inflate(R.layout.layout_my_report_list_item, parent, false);
        return new ReportItemViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates ReportItemViewHolder.
        bindListHolder((ReportItemViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(ReportItemViewHolder holder, MyReportItemBean myReportItemBean) {
        // If the item is null, nothing is written and the recycled row keeps its old text.
        if (holder == null || myReportItemBean == null) {
            return;
        }

        holder.mProjectName.setText(myReportItemBean.getProjectName());
        holder.mProductBrand.setText(myReportItemBean.getBrandName());
        holder.mCategoryName.setText(myReportItemBean.getCategoryName());
        // The raw creation time goes through TimeUtils.getStrTime, and only the formatted result
        // is displayed.
        holder.mCreateTime.setText(TimeUtils.getStrTime(myReportItemBean.getCreateTime()));
    }


    class ReportItemViewHolder extends RecyclerViewHolder {
        @Bind(R.id.report_item_img)
        CircleImageView img;
        @Bind(R.id.report_item_project_name)
        TextView mProjectName;
        @Bind(R.id.report_item_product_brand)
        TextView mProductBrand;
        @Bind(R.id.report_item_category_txt)
        TextView mCategoryName;
        @Bind(R.id.report_item_time_txt)
        TextView mCreateTime;

        /**
         * ButterKnife.bind fills the annotated fields once per holder, so later binds reuse the
         * views it found.
         */
        public ReportItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
