/*
 * Fills the avatar field of a ProjectApplyHolder with the ImageView found by id in source, failing
 * if the layout lacks it, and clears the field again in unbind.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ProjectApplyAdapter$ProjectApplyHolder$$ViewBinder<T extends ProjectApplyAdapter.ProjectApplyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    view = finder.findRequiredView(source, R.id.project_apply_avatar, "field 'avatar'");
    target.avatar = finder.castView((View) view, R.id.project_apply_avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
  }
}
