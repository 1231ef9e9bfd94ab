/*
 * Lists ProductSelectBean items by name with a checked marker. The checked flag lives in each
 * bean, so every bind rebuilds the marker from it, and callers read the choices from the beans.
 * mSingleSelect decides whether a tap on the row area toggles that flag or goes to the item click
 * listener.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.ProductSelectBean;

public class ProductSelectAdapter extends CommonRecyclerAdapter<ProductSelectBean> {

    private int mSelectedPos = -1;
    /**
     * False by default, so a new adapter starts in multi-select mode. It is read only in
     * bindListHolder, so rows already on screen keep their wiring until they are rebound.
     */
    private boolean mSingleSelect = false;

    public ProductSelectAdapter(Context context) {
        super(context);
    }

    public void setSingleSelect(boolean singleSelect) {
        this.mSingleSelect = singleSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_product_select_item, parent, false);
        return new ProductViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((ProductViewHolder) holder, getContentList().get(position));
    }


    private void bindListHolder(final ProductViewHolder holder, final ProductSelectBean productSelectBean) {
        if (holder == null || productSelectBean == null) {
            return;
        }
        holder.name.setText(productSelectBean.getName());
        holder.checkbox.setVisibility(productSelectBean.isChecked()? View.VISIBLE : View.GONE);

        // In multi-select mode a tap on the row toggles the item
        if (!mSingleSelect) {
            // A fresh listener is set on every bind and captures this bind's bean and holder, so a
            // recycled row toggles the bean it now shows. The tap updates the bean and the marker
            // directly, without notifying the adapter.
            holder.itemArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productSelectBean.setChecked(!productSelectBean.isChecked());
                    holder.checkbox.setVisibility(productSelectBean.isChecked()? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // A row bound before in multi-select mode gives the tap back to the item listener.
            holder.itemArea.setOnClickListener(null);
            // Setting a click listener, even a null one, marks the view clickable. Clickable must
            // therefore be switched off after that call so the tap is no longer consumed by the
            // row area.
            holder.itemArea.setClickable(false);
        }
    }

    class ProductViewHolder extends RecyclerViewHolder {

        @Bind(R.id.product_item_name)
        TextView name;

        @Bind(R.id.product_item_checked)
        ImageView checkbox;

        @Bind(R.id.product_item_area)
        RelativeLayout itemArea;



        public ProductViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
