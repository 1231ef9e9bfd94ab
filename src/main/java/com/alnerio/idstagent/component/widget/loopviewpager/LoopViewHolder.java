/*
 * Renders one home banner page for the looping pager by implementing Holder for HomeBannerBean.
 * createView builds a center-cropped ImageView and stores it in a field, and UpdateUI later loads
 * that item's image into the same view through Glide. UpdateUI therefore needs createView to have
 * run first on the same instance.
 */
package com.alnerio.idstagent.component.widget.loopviewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.Holder;
import com.alnerio.idstagent.model.bean.HomeBannerBean;

public class LoopViewHolder implements Holder<HomeBannerBean> {
    /**
     * Set only by createView; UpdateUI draws into whichever view the last createView call created.
     */
    private ImageView imageView;
    /**
     * Shown while loading and also when loading fails; the int constructor replaces this default
     * resource.
     */
    private int placeHolderResId = R.mipmap.home_banner1;

    public LoopViewHolder() {
    }

    public LoopViewHolder(int placeHolderResId) {
        this.placeHolderResId = placeHolderResId;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Matches the centerCrop() request in UpdateUI, so the view and the loaded bitmap use the
        // same crop.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBannerBean data) {
        // The image address is a fixed base URL followed by getPics() as returned, with no
        // separator or encoding added here.
        String imageUrl = "http://images.example/" + data.getPics();
        Glide.with(context).load(imageUrl).error(placeHolderResId).placeholder(placeHolderResId).centerCrop().into(imageView);
    }
}
