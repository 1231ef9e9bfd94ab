/*
 * Binds MainActivity's four bottom tabs. bind finds each required view, stores it in the matching
 * TabButton field through castView, and attaches a click listener that calls the target's tab
 * handler. unbind sets the four fields to null and leaves the listeners attached.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.main_tab_home, "field 'mHomeTab' and method 'onHomeTabClick'");
    target.mHomeTab = finder.castView(view, R.id.main_tab_home, "field 'mHomeTab'");
    // These listeners are debounced, so a burst of taps across tabs runs one handler until the
    // main thread's next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomeTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_talk, "field 'mTalkTab' and method 'onTalkTabClick'");
    target.mTalkTab = finder.castView(view, R.id.main_tab_talk, "field 'mTalkTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTalkTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_function, "field 'mFunctionTab' and method 'onFunctionTabClick'");
    target.mFunctionTab = finder.castView(view, R.id.main_tab_function, "field 'mFunctionTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFunctionTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_mine, "field 'mMineTab' and method 'onMineTabClick'");
    target.mMineTab = finder.castView(view, R.id.main_tab_mine, "field 'mMineTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMineTabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHomeTab = null;
    target.mTalkTab = null;
    target.mFunctionTab = null;
    target.mMineTab = null;
  }
}
