/*
 * Binds NoticeActivity's RecyclerView field to its layout view for ButterKnife, failing if the id
 * is missing; unbind nulls the field so the finished activity drops the view.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_recycler_view, "field 'mNoticeRecyclerView'");
    target.mNoticeRecyclerView = finder.castView(view, R.id.notice_recycler_view, "field 'mNoticeRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mNoticeRecyclerView = null;
  }
}
