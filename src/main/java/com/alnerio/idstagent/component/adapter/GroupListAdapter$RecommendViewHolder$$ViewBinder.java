/*
 * Finds the avatar image and the name text of a group row by id and stores them as groupavatar and
 * groupname; unbind sets both fields back to null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class GroupListAdapter$RecommendViewHolder$$ViewBinder<T extends GroupListAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup throws if em_row_group has no view with this id.
    view = finder.findRequiredView(source, R.id.avatar, "field 'groupavatar'");
    target.groupavatar = finder.castView(view, R.id.avatar, "field 'groupavatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'groupname'");
    target.groupname = finder.castView(view, R.id.name, "field 'groupname'");
  }

  @Override public void unbind(T target) {
    target.groupavatar = null;
    target.groupname = null;
  }
}
