/*
 * Finds the region_item_name view in a CompanyViewHolder's item view and stores it as the holder's
 * name field; unbind sets that field back to null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class CompanySelectAdapter$CompanyViewHolder$$ViewBinder<T extends CompanySelectAdapter.CompanyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the row layout, because a required view that is missing makes
    // ButterKnife throw.
    view = finder.findRequiredView(source, R.id.region_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.region_item_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
