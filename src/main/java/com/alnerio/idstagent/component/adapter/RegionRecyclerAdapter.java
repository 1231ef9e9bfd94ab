/*
 * Lists RegionBean entries as single-line rows of region names. onCreateViewHolder inflates the
 * region item layout and gives each holder the base adapter's click listener. onBindViewHolder
 * passes the bean at the position to bindListHolder, which writes only the name text.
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
import com.alnerio.idstagent.model.bean.RegionBean;

public class RegionRecyclerAdapter extends CommonRecyclerAdapter<RegionBean> {

    public RegionRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.region_recycler_item, parent, false);
        return new RegionViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((RegionViewHolder) holder, getContentList().get(position));
    }


    /**
     * When the holder or the bean is null, the method returns before setText, so a recycled row
     * keeps showing its previous name.
     */
    private void bindListHolder(RegionViewHolder holder, RegionBean regionBean) {
        if (holder == null || regionBean == null) {
            return;
        }

        holder.regionName.setText(regionBean.getRegionName());
    }

    class RegionViewHolder extends RecyclerViewHolder {

        @Bind(R.id.region_item_name)
        TextView regionName;

        /**
         * ButterKnife.bind runs after the superclass constructor, so regionName is set before the
         * holder is returned to the RecyclerView.
         */
        public RegionViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
