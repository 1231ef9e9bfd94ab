/*
 * Wires AboutAppActivity to its layout: looks up the introduction text view into the target's
 * field and attaches debounced click listeners that call showAgreement and showNumber on the
 * target. unbind clears only the field; the listeners stay on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // view breaks binding at once.
    view = finder.findRequiredView(source, R.id.about_introduction_txt, "field 'mIntroductionTxt'");
    target.mIntroductionTxt = finder.castView(view, R.id.about_introduction_txt, "field 'mIntroductionTxt'");
    view = finder.findRequiredView(source, R.id.about_agreement_area, "method 'showAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.about_number_area, "method 'showNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showNumber();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIntroductionTxt = null;
  }
}
