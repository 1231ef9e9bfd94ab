/*
 * Fills and clears the view fields of a PrePolicyViewHolder. bind runs when the holder's
 * constructor calls ButterKnife.bind, and unbind sets the same four fields back to null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class PrePolicyAdapter$PrePolicyViewHolder$$ViewBinder<T extends PrePolicyAdapter.PrePolicyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name
    // appears in that error. castView then casts the view to the field's declared type, so a view
    // of the wrong class fails here instead of later.
    view = finder.findRequiredView(source, R.id.pre_policy_img, "field 'mImg'");
    target.mImg = finder.castView((View) view, R.id.pre_policy_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.pre_policy_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView((View) view, R.id.pre_policy_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.pre_policy_kind, "field 'mKindTxt'");
    target.mKindTxt = finder.castView((View) view, R.id.pre_policy_kind, "field 'mKindTxt'");
    view = finder.findRequiredView(source, R.id.pre_policy_commission, "field 'mCommissionTxt'");
    target.mCommissionTxt = finder.castView((View) view, R.id.pre_policy_commission, "field 'mCommissionTxt'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mTitleTxt = null;
    target.mKindTxt = null;
    target.mCommissionTxt = null;
  }
}
