package com.alnerio.idstagent.component.widget.loopviewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnerio.idstagent.component.widget.loopviewpager.holder.Holder;

/**
 * One page of the welcome/guide banner: a full-size image from a drawable or mipmap id.
 */
public class GuideViewHolder implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // A null id leaves the view untouched, so a reused page keeps showing its previous image.
        if (data != null) {
            imageView.setImageResource(data);
        }
    }
}
