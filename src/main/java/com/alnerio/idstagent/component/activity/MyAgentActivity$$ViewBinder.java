/*
 * Binds the agency-list screen's three status tabs, its load-more layout, its recycler view and
 * the search container into the activity's fields. Each tab gets a debounced click listener that
 * calls its own tab handler on the activity, and unbind clears all six references. Each lookup is
 * required, so a missing id makes binding fail.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class MyAgentActivity$$ViewBinder<T extends MyAgentActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first tab is bound to onTabApplyingClick, which the activity also calls itself to load
    // its first list.
    view = finder.findRequiredView(source, R.id.agent_tab_applying, "field 'mApplyingTab' and method 'onTabApplyingClick'");
    target.mApplyingTab = finder.castView(view, R.id.agent_tab_applying, "field 'mApplyingTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabApplyingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_tab_not_apply, "field 'mUnApplyTab' and method 'onTabUnApplyClick'");
    target.mUnApplyTab = finder.castView(view, R.id.agent_tab_not_apply, "field 'mUnApplyTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabUnApplyClick();
      }
    });
    // Third tab, bound to onTabAppliedClick; together with the two above, each tab sets its own
    // selection state.
    view = finder.findRequiredView(source, R.id.agent_tab_applied, "field 'mAppliedTab' and method 'onTabAppliedClick'");
    target.mAppliedTab = finder.castView(view, R.id.agent_tab_applied, "field 'mAppliedTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabAppliedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_list_layout, "field 'mAgentListLayout'");
    target.mAgentListLayout = finder.castView(view, R.id.agent_list_layout, "field 'mAgentListLayout'");
    view = finder.findRequiredView(source, R.id.agent_recycler_view, "field 'mAgentRecyclerView'");
    target.mAgentRecyclerView = finder.castView(view, R.id.agent_recycler_view, "field 'mAgentRecyclerView'");
    // This container gets the search view added at runtime and is shown or hidden as a whole.
    view = finder.findRequiredView(source, R.id.my_agent_parent, "field 'mParent'");
    target.mParent = finder.castView(view, R.id.my_agent_parent, "field 'mParent'");
  }

  /**
   * After this the activity's fields are null, so nothing should reach the tabs, list or container
   * later.
   */
  @Override public void unbind(T target) {
    target.mApplyingTab = null;
    target.mUnApplyTab = null;
    target.mAppliedTab = null;
    target.mAgentListLayout = null;
    target.mAgentRecyclerView = null;
    target.mParent = null;
  }
}
