/*
 * Shows preview pictures in a RecyclerView, one image row per item. The row is inflated from the
 * preview layout and gets the base adapter's item-click listener. On bind, the item's bitmap is
 * set directly into the row's image view.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.PicPreviewBean;

public class PicPreviewAdapter extends CommonRecyclerAdapter<PicPreviewBean> {

    public PicPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_pic_preview_item, parent, false);
        // The holder gets the base adapter's shared click listener, so every row reports its
        // clicks to the same place.
        return new PicPreviewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because this adapter only creates PicPreviewHolder.
        bindListHolder((PicPreviewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(PicPreviewHolder holder, PicPreviewBean bean) {
        if (holder == null || bean == null) {
            // If the item is null, the recycled row keeps the picture it showed before.
            return;
        }

        // The bitmap comes straight from the item, so nothing is loaded or decoded while binding.
        holder.picture.setImageBitmap(bean.getPic());
    }


    class PicPreviewHolder extends RecyclerViewHolder {
        @Bind(R.id.pic_preview_item_img)
        ImageView picture;

        public PicPreviewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
