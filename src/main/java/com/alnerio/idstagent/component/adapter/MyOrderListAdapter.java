/*
 * Shows order items in a RecyclerView, with one inflated row per item. onCreateViewHolder inflates
 * the order row and wraps it in a holder that is given the base adapter's item-click listener.
 * onBindViewHolder takes the item at that position from the base adapter's content list. It then
 * copies the item's project number, project name and category into the row, along with a status
 * label that has only two possible values.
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
import com.alnerio.idstagent.model.bean.MyOrderItemBean;

public class MyOrderListAdapter extends CommonRecyclerAdapter<MyOrderItemBean> {

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, while leaving the RecyclerView to attach the row itself.
        View view = mLayoutInflater.inflate(R.layout.layout_my_order_list_item, parent, false);
        return new OrderItemViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only creates OrderItemViewHolder, whatever
        // the viewType.
        bindOrderListHolder((OrderItemViewHolder) holder, getContentList().get(position));
    }

    private void bindOrderListHolder(OrderItemViewHolder holder, MyOrderItemBean orderItemBean) {
        // If either is null, the row is left unchanged, so a recycled row keeps the text it showed
        // before.
        if (holder == null || orderItemBean == null) {
            return;
        }

        holder.projectNum.setText(orderItemBean.getProjectNum());
        holder.projectName.setText(orderItemBean.getProjectName());
        holder.categoryName.setText(orderItemBean.getCategoryName());
        // Only a status equal to "4" gives the finished label. Null, "3" or any other value gives
        // the in-progress label. Checking for null first keeps equals from being called on null.
        if (orderItemBean.getProjectStatus() != null && orderItemBean.getProjectStatus().equals("4")) {
            holder.catestatus.setText(R.string.project_finish);
        } else {
            holder.catestatus.setText(R.string.project_doing);
        }
    }


    class OrderItemViewHolder extends RecyclerViewHolder {
        @Bind(R.id.order_item_project_num_txt)
        TextView projectNum;
        @Bind(R.id.order_item_project_name_txt)
        TextView projectName;
        @Bind(R.id.order_item_product_category_txt)
        TextView categoryName;
        @Bind(R.id.order_item_product_status_txt)
        TextView catestatus;

        /**
         * Binding here means each holder looks up its views once, when it is created, and not on
         * every bind.
         */
        public OrderItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
