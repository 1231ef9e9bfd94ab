/*
 * Shows DoubtBean entries as title rows in a RecyclerView. onCreateViewHolder inflates
 * layout_doubt_list_item into a DoubtViewHolder that carries the adapter's item click listener,
 * and onBindViewHolder copies the title of the entry at the same position in getContentList() into
 * that row.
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
import com.alnerio.idstagent.model.bean.DoubtBean;

public class DoubtListAdapter extends CommonRecyclerAdapter<DoubtBean> {
    public DoubtListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_doubt_list_item, parent, false);
        return new DoubtViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder returns only DoubtViewHolder instances.
        bindListHolder((DoubtViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(DoubtViewHolder holder, DoubtBean doubtBean) {
        // A null entry leaves the row's existing text in place.
        if (holder != null && doubtBean != null) {
            holder.title.setText(doubtBean.getTitle());
        }
    }

    class DoubtViewHolder extends RecyclerViewHolder {

        @Bind(R.id.doubt_item_title)
        TextView title;

        public DoubtViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // The constructor binds title, so it is set before the first bind call uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
