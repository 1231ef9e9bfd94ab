/*
 * Binds PrePolicyActivity's views and click handlers to one activity instance, then drops the view
 * references on unbind. bind looks up each id in the source with findRequiredView and casts the
 * result into the matching target field. Clickable ids also get a DebouncingOnClickListener that
 * forwards to a no-argument target method. unbind clears only the seven fields, so bind must run
 * after the layout is in place, or the first missing id stops it.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class PrePolicyActivity$$ViewBinder<T extends com.alnerio.idstagent.component.activity.PrePolicyActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is used only in the error findRequiredView raises when the id is
		// absent, so a renamed id or field is named in that message.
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
		// The one lookup of the company record area serves both the mRecordArea field and the
		// onCompanyRecordClick handler, which is why its description names both.
		view = finder.findRequiredView(source, R.id.policy_company_record_area, "field 'mRecordArea' and method 'onCompanyRecordClick'");
		target.mRecordArea = finder.castView(view, R.id.policy_company_record_area, "field 'mRecordArea'");
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
		// thread, so a quick double tap reaches onCompanyRecordClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCompanyRecordClick();
			}
		});
		view = finder.findRequiredView(source, R.id.my_agent_parent, "field 'mParent'");
		target.mParent = finder.castView(view, R.id.my_agent_parent, "field 'mParent'");
		// From here on, views are looked up only to attach click handlers; no field keeps them, so
		// unbind has nothing of theirs to clear.
		view = finder.findRequiredView(source, R.id.policy_sale_text, "method 'onPolicySaleClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPolicySaleClick();
			}
		});
		view = finder.findRequiredView(source, R.id.policy_band_text, "method 'onPolicyBandClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPolicyBandClick();
			}
		});
		view = finder.findRequiredView(source, R.id.policy_kind_text, "method 'onPolicyKindClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPolicyKindClick();
			}
		});
		view = finder.findRequiredView(source, R.id.policy_yjbz_text, "method 'onPolicyYjbzClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPolicyYjbzClick();
			}
		});
		view = finder.findRequiredView(source, R.id.policy_yjjs_text, "method 'onPolicyYjjsClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPolicyYjjsClick();
			}
		});
		view = finder.findRequiredView(source, R.id.drawer_layout_cancel_btn, "method 'onDrawerCancelClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDrawerCancelClick();
			}
		});
		view = finder.findRequiredView(source, R.id.drawer_layout_confirm_btn, "method 'onDrawerConfirmClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDrawerConfirmClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are nulled here; the click listeners attached in bind stay on their
		// views and keep referring to target until those views are released.
		target.mDrawerLayout = null;
		target.mPolicyListLayout = null;
		target.mPolicyRecyclerView = null;
		target.mDrawerTitle = null;
		target.mProductSelectRecyclerView = null;
		target.mRecordArea = null;
		target.mParent = null;
	}
}
