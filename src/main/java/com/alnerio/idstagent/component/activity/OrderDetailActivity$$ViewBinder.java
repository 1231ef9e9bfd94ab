/*
 * Connects an OrderDetailActivity's annotated fields to views in its layout and wires the confirm
 * click. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. unbind clears the same twelve fields, so it mirrors bind and is meant
 * to follow it.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the source,
    // so every view listed here must exist in the layout; castView then fits the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.order_detail_avatar, "field 'mAvatarImg'");
    target.mAvatarImg = finder.castView(view, R.id.order_detail_avatar, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.order_detail_truename, "field 'mTruenameTxt'");
    target.mTruenameTxt = finder.castView(view, R.id.order_detail_truename, "field 'mTruenameTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'mStatusTxt'");
    target.mStatusTxt = finder.castView(view, R.id.order_detail_status, "field 'mStatusTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_report_number, "field 'mReportNumTxt'");
    target.mReportNumTxt = finder.castView(view, R.id.order_detail_report_number, "field 'mReportNumTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_project_name, "field 'mProjectNameTxt'");
    target.mProjectNameTxt = finder.castView(view, R.id.order_detail_project_name, "field 'mProjectNameTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_product_category, "field 'mProductCategoryTxt'");
    target.mProductCategoryTxt = finder.castView(view, R.id.order_detail_product_category, "field 'mProductCategoryTxt'");
    // The four step icons are bound in order one to four, matching the progress stages the
    // activity fills in from the order status.
    view = finder.findRequiredView(source, R.id.order_detail_iv1, "field 'mStatusOne'");
    target.mStatusOne = finder.castView(view, R.id.order_detail_iv1, "field 'mStatusOne'");
    view = finder.findRequiredView(source, R.id.order_detail_iv2, "field 'mStatusTwo'");
    target.mStatusTwo = finder.castView(view, R.id.order_detail_iv2, "field 'mStatusTwo'");
    view = finder.findRequiredView(source, R.id.order_detail_iv3, "field 'mStatusThree'");
    target.mStatusThree = finder.castView(view, R.id.order_detail_iv3, "field 'mStatusThree'");
    view = finder.findRequiredView(source, R.id.order_detail_iv4, "field 'mStatusFour'");
    target.mStatusFour = finder.castView(view, R.id.order_detail_iv4, "field 'mStatusFour'");
    // The confirm view is both a field and a click target, so its description names both; the
    // listener below is attached to the view just found, not read from the field.
    view = finder.findRequiredView(source, R.id.order_confirm_btn, "field 'mOrderBtn' and method 'onConfirmClick'");
    target.mOrderBtn = finder.castView(view, R.id.order_confirm_btn, "field 'mOrderBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.order_money, "field 'oredermoney'");
    target.oredermoney = finder.castView(view, R.id.order_money, "field 'oredermoney'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views; the click listener on
   * the confirm view is not removed here.
   */
  @Override public void unbind(T target) {
    target.mAvatarImg = null;
    target.mTruenameTxt = null;
    target.mStatusTxt = null;
    target.mReportNumTxt = null;
    target.mProjectNameTxt = null;
    target.mProductCategoryTxt = null;
    target.mStatusOne = null;
    target.mStatusTwo = null;
    target.mStatusThree = null;
    target.mStatusFour = null;
    target.mOrderBtn = null;
    target.oredermoney = null;
  }
}
