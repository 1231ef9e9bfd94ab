/*
 * Binds CompanySelectActivity's company list RecyclerView to mCompanyRecyclerView and clears it
 * again on unbind; no listeners are attached.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class CompanySelectActivity$$ViewBinder<T extends CompanySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no such id.
    view = finder.findRequiredView(source, R.id.company_recycler_view, "field 'mCompanyRecyclerView'");
    target.mCompanyRecyclerView = finder.castView(view, R.id.company_recycler_view, "field 'mCompanyRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mCompanyRecyclerView = null;
  }
}
