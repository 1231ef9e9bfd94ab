/*
 * Binds MyReportActivity's views for ButterKnife. Each of the three status tabs is stored in its
 * field and given a tap handler that calls the matching activity method. The load-more layout, the
 * RecyclerView and the container that later holds the search view are bound as plain fields.
 * unbind nulls all six fields, leaving the listeners on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class MyReportActivity$$ViewBinder<T extends MyReportActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reviewing tab calls onTabApplyingClick, which the activity maps to status 2.
    view = finder.findRequiredView(source, R.id.report_tab_applying, "field 'mApplyingTab' and method 'onTabApplyingClick'");
    target.mApplyingTab = finder.castView(view, R.id.report_tab_applying, "field 'mApplyingTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabApplyingClick();
      }
    });
    // This tab's handler, onTabUnApplyClick, loads status 0.
    view = finder.findRequiredView(source, R.id.report_tab_not_apply, "field 'mUnApplyTab' and method 'onTabUnApplyClick'");
    target.mUnApplyTab = finder.castView(view, R.id.report_tab_not_apply, "field 'mUnApplyTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabUnApplyClick();
      }
    });
    // The approved tab's handler, onTabAppliedClick, loads status 1.
    view = finder.findRequiredView(source, R.id.report_tab_applied, "field 'mAppliedTab' and method 'onTabAppliedClick'");
    target.mAppliedTab = finder.castView(view, R.id.report_tab_applied, "field 'mAppliedTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabAppliedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.report_list_layout, "field 'mReportListLayout'");
    target.mReportListLayout = finder.castView(view, R.id.report_list_layout, "field 'mReportListLayout'");
    view = finder.findRequiredView(source, R.id.report_recycler_view, "field 'mReportRecyclerView'");
    target.mReportRecyclerView = finder.castView(view, R.id.report_recycler_view, "field 'mReportRecyclerView'");
    // mParent is the container the activity fills with its SearchView and shows or hides as the
    // search overlay.
    view = finder.findRequiredView(source, R.id.my_report_parent, "field 'mParent'");
    target.mParent = finder.castView(view, R.id.my_report_parent, "field 'mParent'");
  }

  @Override public void unbind(T target) {
    target.mApplyingTab = null;
    target.mUnApplyTab = null;
    target.mAppliedTab = null;
    target.mReportListLayout = null;
    target.mReportRecyclerView = null;
    target.mParent = null;
  }
}
