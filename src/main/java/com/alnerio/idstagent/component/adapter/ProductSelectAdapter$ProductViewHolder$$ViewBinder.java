/*
 * Fills and clears the name, checkbox and itemArea fields of a ProductViewHolder. bind looks up
 * each view by id in source and casts it to the field's type, and unbind nulls the three fields.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ProductSelectAdapter$ProductViewHolder$$ViewBinder<T extends ProductSelectAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    view = finder.findRequiredView(source, R.id.product_item_name, "field 'name'");
    target.name = finder.castView((View) view, R.id.product_item_name, "field 'name'");
    // The checked marker is an ImageView that the adapter shows or hides, not a checkable widget,
    // so the cast only has to produce an ImageView.
    view = finder.findRequiredView(source, R.id.product_item_checked, "field 'checkbox'");
    target.checkbox = finder.castView((View) view, R.id.product_item_checked, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.product_item_area, "field 'itemArea'");
    target.itemArea = finder.castView((View) view, R.id.product_item_area, "field 'itemArea'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.checkbox = null;
    target.itemArea = null;
  }
}
