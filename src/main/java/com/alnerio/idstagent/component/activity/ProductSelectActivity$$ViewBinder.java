/*
 * Looks up product_recycler_view in the given source and assigns it, cast to RecyclerView, to the
 * activity's mProductSelectRecyclerView; unbind sets that field back to null so the activity no
 * longer holds the view.
 */
package com.alnerio.idstagent.component.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ProductSelectActivity$$ViewBinder<T extends ProductSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_recycler_view, "field 'mProductSelectRecyclerView'");
    target.mProductSelectRecyclerView = finder.castView(view, R.id.product_recycler_view, "field 'mProductSelectRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mProductSelectRecyclerView = null;
  }
}
