/*
 * Connects the product activity to its layout. bind looks up each required view by resource id in
 * the source and casts it into the matching activity field. It also attaches debounced click
 * listeners that forward taps on seven views to the activity's handler methods. unbind clears only
 * the view fields. ButterKnife.bind and ButterKnife.unbind on the activity reach this class by its
 * name.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

/**
 * Typed on T so the same binder serves the activity or a subclass of it. The bound fields and
 * handlers must not be private, because this class assigns and calls them directly from the same
 * package.
 */
public class MyProductActivity$$ViewBinder<T extends com.alnerio.idstagent.component.activity.MyProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in the error. castView then casts to the field's declared type, so a layout
    // whose view has another type fails here at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.policy_drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.policy_drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.policy_list_layout, "field 'mPolicyListLayout'");
    target.mPolicyListLayout = finder.castView(view, R.id.policy_list_layout, "field 'mPolicyListLayout'");
    view = finder.findRequiredView(source, R.id.policy_recycler_view, "field 'mPolicyRecyclerView'");
    target.mPolicyRecyclerView = finder.castView(view, R.id.policy_recycler_view, "field 'mPolicyRecyclerView'");
    view = finder.findRequiredView(source, R.id.drawer_layout_title, "field 'mDrawerTitle'");
    target.mDrawerTitle = finder.castView(view, R.id.drawer_layout_title, "field 'mDrawerTitle'");
    view = finder.findRequiredView(source, R.id.product_select_recycler_view, "field 'mProductSelectRecyclerView'");
    target.mProductSelectRecyclerView = finder.castView(view, R.id.product_select_recycler_view, "field 'mProductSelectRecyclerView'");
    view = finder.findRequiredView(source, R.id.policy_company_record_area, "field 'mRecordArea'");
    target.mRecordArea = finder.castView(view, R.id.policy_company_record_area, "field 'mRecordArea'");
    view = finder.findRequiredView(source, R.id.my_agent_parent, "field 'mParent'");
    target.mParent = finder.castView(view, R.id.my_agent_parent, "field 'mParent'");
    // The local view is reused for every lookup. Click targets are never stored in a field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.policy_sale_text, "method 'onPolicySaleClick'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // first one. A rapid double tap therefore calls the handler once and starts one request, not
    // two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPolicySaleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.policy_band_text, "method 'onPolicyBandClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPolicyBandClick();
        }
      });
    view = finder.findRequiredView(source, R.id.policy_kind_text, "method 'onPolicyKindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPolicyKindClick();
        }
      });
    view = finder.findRequiredView(source, R.id.policy_yjbz_text, "method 'onPolicyYjbzClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPolicyYjbzClick();
            }
        });
    view = finder.findRequiredView(source, R.id.policy_yjjs_text, "method 'onPolicyYjjsClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPolicyYjjsClick();
            }
        });
    // The cancel and confirm buttons live inside the drawer. Both close it, but only confirm
    // applies the selection and reloads the list.
    view = finder.findRequiredView(source, R.id.drawer_layout_cancel_btn, "method 'onDrawerCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDrawerCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_layout_confirm_btn, "method 'onDrawerConfirmClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDrawerConfirmClick();
        }
      });
  }

  /**
   * Nulls the view fields so the activity no longer references its views after onDestroy. The
   * click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mPolicyListLayout = null;
    target.mPolicyRecyclerView = null;
    target.mDrawerTitle = null;
    target.mProductSelectRecyclerView = null;
    target.mRecordArea = null;
    target.mParent = null;
  }
}
