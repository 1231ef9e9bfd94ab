/*
 * Binds the settings edit screen's single text field into mContentEdt, failing if the layout lacks
 * it, and clears that reference on unbind.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ModifySettingActivity$$ViewBinder<T extends ModifySettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_content, "field 'mContentEdt'");
    target.mContentEdt = finder.castView(view, R.id.setting_content, "field 'mContentEdt'");
  }

  @Override public void unbind(T target) {
    target.mContentEdt = null;
  }
}
