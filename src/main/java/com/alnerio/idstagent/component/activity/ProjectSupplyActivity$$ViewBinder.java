/*
 * Connects ProjectSupplyActivity's supply-content EditText to its layout. bind looks the view up
 * by id, fails if the layout lacks it, and casts it into the field. unbind clears the field so the
 * activity no longer holds the view.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ProjectSupplyActivity$$ViewBinder<T extends ProjectSupplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_supply_content_ext, "field 'mSupplyContent'");
    target.mSupplyContent = finder.castView(view, R.id.project_supply_content_ext, "field 'mSupplyContent'");
  }

  @Override
  public void unbind(T target) {
    target.mSupplyContent = null;
  }
}
