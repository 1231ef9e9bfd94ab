/*
 * Lists GrouplistBean entries in a RecyclerView. onCreateViewHolder inflates em_row_group into a
 * RecommendViewHolder that carries the adapter's item click listener, and onBindViewHolder writes
 * the room name of the entry at the same position in getContentList() into the row's name view.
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
import com.alnerio.idstagent.model.bean.GrouplistBean;

public class GroupListAdapter extends CommonRecyclerAdapter<GrouplistBean> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.em_row_group, parent, false);
        return new RecommendViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder returns only RecommendViewHolder instances.
        bindListHolder((RecommendViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(RecommendViewHolder holder, GrouplistBean groupBean) {
        // A null entry leaves the row's current name text unchanged.
        if (holder != null && groupBean != null) {
            holder.groupname.setText(groupBean.getRoomname());
        }

    }

    class RecommendViewHolder extends RecyclerViewHolder {

        @Bind(R.id.avatar)
        ImageView groupavatar;

        @Bind(R.id.name)
        TextView groupname;

        public RecommendViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Binding in the constructor sets groupavatar and groupname before the first bind
            // call.
            ButterKnife.bind(this, itemView);
        }
    }

}
