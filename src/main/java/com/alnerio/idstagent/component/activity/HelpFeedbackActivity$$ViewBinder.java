/*
 * Binds HelpFeedbackActivity's RecyclerView field to its layout view for ButterKnife, failing if
 * the id is missing, and unbind nulls the field when the activity is torn down.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class HelpFeedbackActivity$$ViewBinder<T extends HelpFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_recycler_view, "field 'mHelpRecyclerView'");
    target.mHelpRecyclerView = finder.castView(view, R.id.help_recycler_view, "field 'mHelpRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mHelpRecyclerView = null;
  }
}
