/*
 * Connects a notice row's title text, status icon and creation-time text to a notice holder. Each
 * view is found by id and then cast, and unbind nulls all three.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class NoticeListAdapter$NoticeViewHolder$$ViewBinder<T extends NoticeListAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  public NoticeListAdapter$NoticeViewHolder$$ViewBinder() {
  }

  /**
   * A missing or mismatched view stops the bind, and the quoted field name appears in the error
   * message.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.notice_item_title, "field \'title\'");
    target.title = (TextView)finder.castView(view, R.id.notice_item_title, "field \'title\'");
    view = (View)finder.findRequiredView(source, R.id.notice_item_img, "field \'icon\'");
    target.icon = (ImageView)finder.castView(view, R.id.notice_item_img, "field \'icon\'");
    view = (View)finder.findRequiredView(source, R.id.notice_create_time_txt, "field \'createTime\'");
    target.createTime = (TextView)finder.castView(view, R.id.notice_create_time_txt, "field \'createTime\'");
  }

  /**
   * Clears every field set in bind, so the views must be bound again before the holder is used.
   */
  public void unbind(T target) {
    target.title = null;
    target.icon = null;
    target.createTime = null;
  }
}
