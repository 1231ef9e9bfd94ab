/*
 * Shows FunctionBean entries in a RecyclerView, each as an icon, a title and an unread count.
 * onCreateViewHolder inflates function_recycler_item into a FunctionViewHolder that carries the
 * adapter's item click listener. onBindViewHolder takes the entry at the same position in
 * getContentList() and fills all three views from it.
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
import com.alnerio.idstagent.model.bean.FunctionBean;

public class FunctionRecyclerAdapter extends CommonRecyclerAdapter<FunctionBean> {
    public FunctionRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.function_recycler_item, parent, false);
        return new FunctionViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FunctionViewHolder instances.
        bindListHolder((FunctionViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(FunctionViewHolder holder, FunctionBean functionBean) {
        // A null entry skips the update, so a recycled row keeps its earlier icon and texts.
        if (holder != null && functionBean != null) {
            holder.functionIcon.setImageResource(functionBean.getIconResId());
            holder.functionTitle.setText(functionBean.getTitle());
            // Concatenating with "" turns the count into text, for example 3 becomes "3"; an int
            // passed straight to setText would be read as a string resource id.
            holder.unreadCount.setText(functionBean.getUnreadCount()+"");
        }
    }

    class FunctionViewHolder extends RecyclerViewHolder {

        @Bind(R.id.function_item_icon)
        ImageView functionIcon;

        @Bind(R.id.function_unread_txt)
        TextView unreadCount;

        @Bind(R.id.function_item_title)
        TextView functionTitle;

        public FunctionViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Binding here fills all three fields before onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }
}
