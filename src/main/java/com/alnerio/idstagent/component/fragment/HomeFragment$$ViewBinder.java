/*
 * Wires a HomeFragment to its inflated layout: each of twelve view ids is looked up in the source,
 * cast to the type of the matching field and stored on the fragment. Six of those views, the index
 * tabs, also get a click listener that calls the fragment method of the same name. The bind call
 * must run before the fragment touches any of these fields, and unbind sets all twelve fields back
 * to null.
 */
package com.alnerio.idstagent.component.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.NewestPolicyView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;

/**
 * The type parameter is bounded by HomeFragment so bind and unbind can read and write the
 * fragment's package-private fields directly.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so a
    // layout without any of these ids breaks at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.home_top_banner, "field 'mTopBanner'");
    // castView converts the found View to the declared field type; a view of another class fails
    // here, with the same description in the message.
    target.mTopBanner = finder.castView(view, R.id.home_top_banner, "field 'mTopBanner'");
    view = finder.findRequiredView(source, R.id.home_recommend_recycler_view, "field 'mRecommendRecyclerView'");
    target.mRecommendRecyclerView = finder.castView(view, R.id.home_recommend_recycler_view, "field 'mRecommendRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_recommend_indexcate_view, "field 'mRecommendListRecyclerView'");
    target.mRecommendListRecyclerView = finder.castView(view, R.id.home_recommend_indexcate_view, "field 'mRecommendListRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_newest_policy_layout, "field 'mNewestPolicyView'");
    target.mNewestPolicyView = finder.castView(view, R.id.home_newest_policy_layout, "field 'mNewestPolicyView'");
    view = finder.findRequiredView(source, R.id.home_edit_text, "field 'mHomeEdit'");
    target.mHomeEdit = finder.castView(view, R.id.home_edit_text, "field 'mHomeEdit'");
    view = finder.findRequiredView(source, R.id.rl_topbanner, "field 'rl_topbanner'");
    target.rl_topbanner = finder.castView(view, R.id.rl_topbanner, "field 'rl_topbanner'");
    // The description names both the field and the method because this view carries a field
    // binding and a click binding.
    view = finder.findRequiredView(source, R.id.index_one, "field 'indexone' and method 'indexone'");
    target.indexone = finder.castView(view, R.id.index_one, "field 'indexone'");
    // The debouncing listener ignores a second click that arrives before its posted re-enable has
    // run, so a quick double tap calls indexone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is the final parameter captured by the listener, so the click reaches the
        // fragment that was bound, even after bind has returned.
        target.indexone();
      }
    });
    view = finder.findRequiredView(source, R.id.index_two, "field 'indextwo' and method 'indextwo'");
    target.indextwo = finder.castView(view, R.id.index_two, "field 'indextwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.indextwo();
      }
    });
    view = finder.findRequiredView(source, R.id.index_three, "field 'indexthree' and method 'indexthree'");
    target.indexthree = finder.castView(view, R.id.index_three, "field 'indexthree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.indexthree();
      }
    });
    view = finder.findRequiredView(source, R.id.index_four, "field 'indexfour' and method 'indexfour'");
    target.indexfour = finder.castView(view, R.id.index_four, "field 'indexfour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.indexfour();
      }
    });
    view = finder.findRequiredView(source, R.id.index_five, "field 'indexfive' and method 'indexfive'");
    target.indexfive = finder.castView(view, R.id.index_five, "field 'indexfive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.indexfive();
      }
    });
    view = finder.findRequiredView(source, R.id.index_six, "field 'indexsix' and method 'indexsix'");
    target.indexsix = finder.castView(view, R.id.index_six, "field 'indexsix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.indexsix();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTopBanner = null;
    target.mRecommendRecyclerView = null;
    target.mRecommendListRecyclerView = null;
    target.mNewestPolicyView = null;
    target.mHomeEdit = null;
    target.rl_topbanner = null;
    target.indexone = null;
    target.indextwo = null;
    target.indexthree = null;
    target.indexfour = null;
    target.indexfive = null;
    target.indexsix = null;
  }
}
