/*
 * Wires WelcomeActivity's views. bind finds the start text and the banner by id in source, stores
 * them in the target's fields, and gives the start text a debounced click listener that calls
 * onStartClick. unbind sets both fields back to null.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this one view is stored and also
    // receives the click handler.
    view = finder.findRequiredView(source, R.id.start_main_txt, "field 'mStartTxt' and method 'onStartClick'");
    target.mStartTxt = finder.castView(view, R.id.start_main_txt, "field 'mStartTxt'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap runs onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_banner, "field 'mWelcomeBanner'");
    target.mWelcomeBanner = finder.castView(view, R.id.welcome_banner, "field 'mWelcomeBanner'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.mStartTxt = null;
    target.mWelcomeBanner = null;
  }
}
