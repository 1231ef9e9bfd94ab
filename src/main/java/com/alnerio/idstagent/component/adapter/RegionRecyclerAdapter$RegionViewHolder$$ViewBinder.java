/*
 * Sets the regionName field of a RegionViewHolder to the TextView found by id in source, failing
 * if the layout has none, and clears the field in unbind.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class RegionRecyclerAdapter$RegionViewHolder$$ViewBinder<T extends RegionRecyclerAdapter.RegionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    view = finder.findRequiredView(source, R.id.region_item_name, "field 'regionName'");
    target.regionName = finder.castView((View) view, R.id.region_item_name, "field 'regionName'");
  }

  @Override public void unbind(T target) {
    target.regionName = null;
  }
}
