/*
 * Connects a picture-preview holder's single image view by id and cast, and clears it on unbind. A
 * missing id or a view of another type stops binding.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class PicPreviewAdapter$PicPreviewHolder$$ViewBinder<T extends PicPreviewAdapter.PicPreviewHolder> implements ButterKnife.ViewBinder<T> {
  public PicPreviewAdapter$PicPreviewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.pic_preview_item_img, "field \'picture\'");
    target.picture = (ImageView)finder.castView(view, R.id.pic_preview_item_img, "field \'picture\'");
  }

  public void unbind(T target) {
    target.picture = null;
  }
}
