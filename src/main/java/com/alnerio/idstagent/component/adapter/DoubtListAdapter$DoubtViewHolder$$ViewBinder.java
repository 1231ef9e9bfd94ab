/*
 * Finds the doubt_item_title view in a DoubtViewHolder's item view and stores it as the title
 * field; unbind sets it back to null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class DoubtListAdapter$DoubtViewHolder$$ViewBinder<T extends DoubtListAdapter.DoubtViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in the row layout makes this required lookup throw.
    view = finder.findRequiredView(source, R.id.doubt_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.doubt_item_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
