/*
 * Connects the four text views of an order row to an order holder when binding, and drops them
 * again when unbinding. bind finds each view in the row by its layout id and casts it to the
 * field's widget type. If an id is missing from the row layout, or names a widget of another type,
 * binding fails right away instead of failing later at the first setText.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class MyOrderListAdapter$OrderItemViewHolder$$ViewBinder<T extends MyOrderListAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  public MyOrderListAdapter$OrderItemViewHolder$$ViewBinder() {
  }

  /**
   * The method reuses one local view for every lookup. The quoted field text only labels the
   * Finder's error message, so a failure names the field that could not be filled.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.order_item_project_num_txt, "field \'projectNum\'");
    target.projectNum = (TextView)finder.castView(view, R.id.order_item_project_num_txt, "field \'projectNum\'");
    view = (View)finder.findRequiredView(source, R.id.order_item_project_name_txt, "field \'projectName\'");
    target.projectName = (TextView)finder.castView(view, R.id.order_item_project_name_txt, "field \'projectName\'");
    view = (View)finder.findRequiredView(source, R.id.order_item_product_category_txt, "field \'categoryName\'");
    target.categoryName = (TextView)finder.castView(view, R.id.order_item_product_category_txt, "field \'categoryName\'");
    view = (View)finder.findRequiredView(source, R.id.order_item_product_status_txt, "field \'catestatus\'");
    target.catestatus = (TextView)finder.castView(view, R.id.order_item_product_status_txt, "field \'catestatus\'");
  }

  /**
   * After this the holder has no views left to write to, so it must be bound again before it can
   * be used.
   */
  public void unbind(T target) {
    target.projectNum = null;
    target.projectName = null;
    target.categoryName = null;
    target.catestatus = null;
  }
}
