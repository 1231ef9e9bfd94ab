/*
 * Binds SelectPicPopupWindow's three button fields to views in the given source, and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the view is absent, then casts the view to the field's type. unbind sets all
 * three fields back to null.
 */
package com.alnerio.idstagent.component.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class SelectPicPopupWindow$$ViewBinder<T extends SelectPicPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_photo_btn, "field 'mTakePhotoBtn'");
    target.mTakePhotoBtn = finder.castView(view, R.id.take_photo_btn, "field 'mTakePhotoBtn'");
    view = finder.findRequiredView(source, R.id.pick_photo_btn, "field 'mPickPhotoBtn'");
    target.mPickPhotoBtn = finder.castView(view, R.id.pick_photo_btn, "field 'mPickPhotoBtn'");
    view = finder.findRequiredView(source, R.id.select_cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.select_cancel_btn, "field 'mCancelBtn'");
  }

  @Override public void unbind(T target) {
    target.mTakePhotoBtn = null;
    target.mPickPhotoBtn = null;
    target.mCancelBtn = null;
  }
}
