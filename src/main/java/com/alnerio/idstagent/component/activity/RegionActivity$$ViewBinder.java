/*
 * Connects RegionActivity's region RecyclerView field to the view with that id when bind runs,
 * failing if the layout lacks it. unbind sets the field back to null so the list view is not
 * retained.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class RegionActivity$$ViewBinder<T extends RegionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.region_recycler_view, "field 'mRegionRecyclerView'");
    target.mRegionRecyclerView = finder.castView(view, R.id.region_recycler_view, "field 'mRegionRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRegionRecyclerView = null;
  }
}
