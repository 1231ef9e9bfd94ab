/*
 * Binds TalkFragment's single RecyclerView field from the given root view and nulls it in unbind;
 * bind fails if talk_group_recycler_view is missing.
 */
package com.alnerio.idstagent.component.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class TalkFragment$$ViewBinder<T extends TalkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.talk_group_recycler_view, "field 'mGroupRecyclerView'");
    target.mGroupRecyclerView = finder.castView(view, R.id.talk_group_recycler_view, "field 'mGroupRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mGroupRecyclerView = null;
  }
}
