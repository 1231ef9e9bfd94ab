/*
 * Wires PolicyDetailActivity's annotated fields and click handlers to views in its layout when the
 * activity calls ButterKnife.bind. bind looks up each id in the source, puts the WebView and
 * like-count TextView into the target's fields, and attaches a debounced click listener to five
 * views that forwards to the matching target method. unbind clears only the two fields.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class PolicyDetailActivity$$ViewBinder<T extends PolicyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted string names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.policy_detail_wv, "field 'mPolicyWebView'");
    // castView gives back the view typed as the field, so no explicit cast is written here.
    target.mPolicyWebView = finder.castView(view, R.id.policy_detail_wv, "field 'mPolicyWebView'");
    view = finder.findRequiredView(source, R.id.love_num, "field 'lovenum'");
    target.lovenum = finder.castView(view, R.id.love_num, "field 'lovenum'");
    view = finder.findRequiredView(source, R.id.agent_report_btn, "method 'onAgentReportClick'");
    // DebouncingOnClickListener ignores a second tap that comes before the first click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgentReportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_product_btn, "method 'onAgentProductClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgentProductClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_love, "method 'love'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.love();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_phone_area, "method 'onPhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_qq_area, "method 'onQQClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.mPolicyWebView = null;
    target.lovenum = null;
  }
}
