/*
 * Binds ImproveAgentInfoActivity's form for ButterKnife: five edit texts, two region text views
 * and a submit button. The province and city text views each get a field and a tap handler that
 * calls the activity's region selection. The submit button only gets a handler that calls
 * onCommitClick. unbind nulls the seven fields but leaves the listeners on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class ImproveAgentInfoActivity$$ViewBinder<T extends ImproveAgentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.agent_info_name_ext, "field 'mNameEdt'");
    target.mNameEdt = finder.castView(view, R.id.agent_info_name_ext, "field 'mNameEdt'");
    view = finder.findRequiredView(source, R.id.agent_info_province_txt, "field 'mProvinceTxt' and method 'selectProvince'");
    target.mProvinceTxt = finder.castView(view, R.id.agent_info_province_txt, "field 'mProvinceTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_info_city_txt, "field 'mCityTxt' and method 'selectCity'");
    target.mCityTxt = finder.castView(view, R.id.agent_info_city_txt, "field 'mCityTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.agent_info_email_ext, "field 'mEmailEdt'");
    target.mEmailEdt = finder.castView(view, R.id.agent_info_email_ext, "field 'mEmailEdt'");
    view = finder.findRequiredView(source, R.id.agent_info_products_ext, "field 'mProductsEdt'");
    target.mProductsEdt = finder.castView(view, R.id.agent_info_products_ext, "field 'mProductsEdt'");
    view = finder.findRequiredView(source, R.id.agent_info_company_ext, "field 'mCompanyEdt'");
    target.mCompanyEdt = finder.castView(view, R.id.agent_info_company_ext, "field 'mCompanyEdt'");
    view = finder.findRequiredView(source, R.id.agent_info_card_ext, "field 'mCardEdt'");
    target.mCardEdt = finder.castView(view, R.id.agent_info_card_ext, "field 'mCardEdt'");
    // The submit button is bound only for its click, so it has no field here and nothing to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.agent_info_commit_btn, "method 'onCommitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy; clearing the fields keeps the
   * activity from holding its views.
   */
  @Override public void unbind(T target) {
    target.mNameEdt = null;
    target.mProvinceTxt = null;
    target.mCityTxt = null;
    target.mEmailEdt = null;
    target.mProductsEdt = null;
    target.mCompanyEdt = null;
    target.mCardEdt = null;
  }
}
