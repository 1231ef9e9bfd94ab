/*
 * Binds MyReviewActivity's views for ButterKnife. There are two status tabs (waiting, done) and
 * two kind tabs (agency, report), each stored in its field with a tap handler calling the matching
 * activity method. The load-more layout and the RecyclerView are bound as plain fields. unbind
 * nulls all six fields.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class MyReviewActivity$$ViewBinder<T extends MyReviewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The waiting tab's handler shows status 0 and keeps the current kind.
    view = finder.findRequiredView(source, R.id.review_tab_waiting, "field 'mWaitingTab' and method 'onWaitingTabClick'");
    target.mWaitingTab = finder.castView(view, R.id.review_tab_waiting, "field 'mWaitingTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingTabClick();
      }
    });
    // The done tab's handler shows status 1 and keeps the current kind.
    view = finder.findRequiredView(source, R.id.review_tab_done, "field 'mDoneTab' and method 'onDoneTabClick'");
    target.mDoneTab = finder.castView(view, R.id.review_tab_done, "field 'mDoneTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneTabClick();
      }
    });
    // The agency tab's handler shows cate 1 and keeps the current status.
    view = finder.findRequiredView(source, R.id.review_tab_agency, "field 'mAgencyTab' and method 'onAgencyTabClick'");
    target.mAgencyTab = finder.castView(view, R.id.review_tab_agency, "field 'mAgencyTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgencyTabClick();
      }
    });
    // The report tab's handler shows cate 2 and keeps the current status.
    view = finder.findRequiredView(source, R.id.review_tab_report, "field 'mReportTab' and method 'onReportTabClick'");
    target.mReportTab = finder.castView(view, R.id.review_tab_report, "field 'mReportTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportTabClick();
      }
    });
    // The load-more layout and list carry no handlers; the activity sets them up in onCreate.
    view = finder.findRequiredView(source, R.id.review_list_layout, "field 'mReviewListLayout'");
    target.mReviewListLayout = finder.castView(view, R.id.review_list_layout, "field 'mReviewListLayout'");
    view = finder.findRequiredView(source, R.id.review_recycler_view, "field 'mReviewRecyclerView'");
    target.mReviewRecyclerView = finder.castView(view, R.id.review_recycler_view, "field 'mReviewRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mWaitingTab = null;
    target.mDoneTab = null;
    target.mAgencyTab = null;
    target.mReportTab = null;
    target.mReviewListLayout = null;
    target.mReviewRecyclerView = null;
  }
}
