/*
 * Binds DataStatisticsActivity's three period tabs, three count text views and the turnover-rate
 * view to its fields. Each tab view is both stored and given a debounced click listener that calls
 * the matching onWeekTabClick, onMonthTabClick or onAllTabClick. The other four views are fields
 * only. unbind nulls all seven fields and leaves the listeners on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class DataStatisticsActivity$$ViewBinder<T extends DataStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field and method names when the id is missing from the
    // layout, so the first missing view stops the binding.
    view = finder.findRequiredView(source, R.id.statistics_tab_week, "field 'mWeekTab' and method 'onWeekTabClick'");
    target.mWeekTab = finder.castView(view, R.id.statistics_tab_week, "field 'mWeekTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWeekTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.statistics_tab_month, "field 'mMonthTab' and method 'onMonthTabClick'");
    target.mMonthTab = finder.castView(view, R.id.statistics_tab_month, "field 'mMonthTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMonthTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.statistics_tab_all, "field 'mAllTab' and method 'onAllTabClick'");
    target.mAllTab = finder.castView(view, R.id.statistics_tab_all, "field 'mAllTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAllTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.statistics_total_txt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.statistics_total_txt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.statistics_adopt_txt, "field 'mAdoptTxt'");
    target.mAdoptTxt = finder.castView(view, R.id.statistics_adopt_txt, "field 'mAdoptTxt'");
    view = finder.findRequiredView(source, R.id.statistics_ranking_txt, "field 'mRankingTxt'");
    target.mRankingTxt = finder.castView(view, R.id.statistics_ranking_txt, "field 'mRankingTxt'");
    // castView casts to the type the target field declares, CircleProgress in the activity, so a
    // layout view of another type fails here.
    view = finder.findRequiredView(source, R.id.statistics_turnover_rate, "field 'mTurnoverRate'");
    target.mTurnoverRate = finder.castView(view, R.id.statistics_turnover_rate, "field 'mTurnoverRate'");
  }

  @Override public void unbind(T target) {
    target.mWeekTab = null;
    target.mMonthTab = null;
    target.mAllTab = null;
    target.mTotalTxt = null;
    target.mAdoptTxt = null;
    target.mRankingTxt = null;
    target.mTurnoverRate = null;
  }
}
