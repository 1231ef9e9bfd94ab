/*
 * Binds CompanyReportActivity's two tab views to mBuildTab and mBidTab and forwards debounced
 * clicks on them to onBuildTabClick and onBidTabClick. unbind only clears the two fields.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class CompanyReportActivity$$ViewBinder<T extends CompanyReportActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.report_tab_build, "field 'mBuildTab' and method 'onBuildTabClick'");
    target.mBuildTab = finder.castView(view, R.id.report_tab_build, "field 'mBuildTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuildTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.report_tab_bid, "field 'mBidTab' and method 'onBidTabClick'");
    target.mBidTab = finder.castView(view, R.id.report_tab_bid, "field 'mBidTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidTabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBuildTab = null;
    target.mBidTab = null;
  }
}
