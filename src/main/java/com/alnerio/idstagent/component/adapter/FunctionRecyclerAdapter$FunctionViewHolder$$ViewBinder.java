/*
 * Finds the icon, unread-count text and title text of a function row by id and stores them in the
 * FunctionViewHolder's fields. unbind sets all three fields back to null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class FunctionRecyclerAdapter$FunctionViewHolder$$ViewBinder<T extends FunctionRecyclerAdapter.FunctionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is absent from the inflated row layout.
    view = finder.findRequiredView(source, R.id.function_item_icon, "field 'functionIcon'");
    target.functionIcon = finder.castView(view, R.id.function_item_icon, "field 'functionIcon'");
    view = finder.findRequiredView(source, R.id.function_unread_txt, "field 'unreadCount'");
    target.unreadCount = finder.castView(view, R.id.function_unread_txt, "field 'unreadCount'");
    view = finder.findRequiredView(source, R.id.function_item_title, "field 'functionTitle'");
    target.functionTitle = finder.castView(view, R.id.function_item_title, "field 'functionTitle'");
  }

  @Override public void unbind(T target) {
    target.functionIcon = null;
    target.unreadCount = null;
    target.functionTitle = null;
  }
}
