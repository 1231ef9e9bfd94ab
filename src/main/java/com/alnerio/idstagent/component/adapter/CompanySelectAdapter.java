/*
 * Lists CompanySelectBean entries in a RecyclerView with one text row each. onCreateViewHolder
 * inflates region_recycler_item and wraps it in a CompanyViewHolder that carries the adapter's
 * item click listener. onBindViewHolder takes the entry at the same position in getContentList()
 * and writes its name into the row.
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
import com.alnerio.idstagent.model.bean.CompanySelectBean;

public class CompanySelectAdapter extends CommonRecyclerAdapter<CompanySelectBean> {

    public CompanySelectAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.region_recycler_item, parent, false);
        return new CompanyViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CompanyViewHolder instances.
        bindListHolder((CompanyViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder (CompanyViewHolder holder, CompanySelectBean companyBean) {
        // A null entry skips the update, so the row keeps whatever text it already shows.
        if (holder != null && companyBean != null) {
           holder.name.setText(companyBean.getName());
        }

    }

    class CompanyViewHolder extends RecyclerViewHolder {
        @Bind(R.id.region_item_name)
        TextView name;

        public CompanyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Binding in the constructor sets name before any onBindViewHolder call reaches this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
