/*
 * Binds MyOrderActivity's two tab views, its refresh layout and its recycler view, looking each
 * one up in the source by resource id. It also wires the two tabs' clicks to the activity's tab
 * handlers. unbind later drops the same four view references. bind can only succeed once the
 * activity's layout has been inflated, since every lookup is required.
 */
package com.alnerio.idstagent.component.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so a layout without any
    // of these four ids cannot be bound.
    view = finder.findRequiredView(source, R.id.order_tab_agent, "field 'mAgentTab' and method 'onTabAgentClick'");
    target.mAgentTab = finder.castView(view, R.id.order_tab_agent, "field 'mAgentTab'");
    // The debouncing listener stops a quick double tap from running the tab handler twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabAgentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.order_tab_record, "field 'mRecordTab' and method 'onTabRecordClick'");
    target.mRecordTab = finder.castView(view, R.id.order_tab_record, "field 'mRecordTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabRecordClick();
      }
    });
    // The list layout and recycler view only get fields, with no click handlers.
    view = finder.findRequiredView(source, R.id.order_list_layout, "field 'mOrderListLayout'");
    target.mOrderListLayout = finder.castView(view, R.id.order_list_layout, "field 'mOrderListLayout'");
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'mOrderRecyclerView'");
    target.mOrderRecyclerView = finder.castView(view, R.id.order_recycler_view, "field 'mOrderRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's field references are cleared; the click listeners stay on the views.
    target.mAgentTab = null;
    target.mRecordTab = null;
    target.mOrderListLayout = null;
    target.mOrderRecyclerView = null;
  }
}
