/*
 * Connects GuideActivity's annotated fields and click handler to its layout for ButterKnife. bind
 * looks up the banner and the start text view and casts each into the activity's field. It also
 * makes a tap on the start text call onStartClick. unbind nulls both fields so the activity no
 * longer holds its views.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

/**
 * Binds the guide banner and the start button.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_banner, "field 'mGuideBanner'");
    target.mGuideBanner = finder.castView(view, R.id.guide_banner, "field 'mGuideBanner'");
    view = finder.findRequiredView(source, R.id.guide_start_txt, "field 'mStartTxt' and method 'onStartClick'");
    target.mStartTxt = finder.castView(view, R.id.guide_start_txt, "field 'mStartTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGuideBanner = null;
    target.mStartTxt = null;
  }
}
