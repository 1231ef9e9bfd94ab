/*
 * Connects ApplyAgentActivity's layout views to its fields and click handlers. bind looks up each
 * view by id in source, casts it into the matching field of target, and, for clickable views,
 * installs a listener that forwards to a method on target. unbind later clears the same eleven
 * fields. bind must run after the layout is in place: every lookup is required, and it fails with
 * the quoted field or method description when a view is missing or has the wrong type.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class ApplyAgentActivity$$ViewBinder<T extends ApplyAgentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below attaches to whatever view it
    // holds at that moment. A lookup must therefore stay directly before the setOnClickListener it
    // feeds.
    View view;
    // The brand view is both stored in a field and made clickable, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.apply_agent_product_brand_ext, "field 'mProductBrandExt' and method 'selectProductBrand'");
    target.mProductBrandExt = finder.castView(view, R.id.apply_agent_product_brand_ext, "field 'mProductBrandExt'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished, so one quick double tap opens the product picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectProductBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.apply_agent_product_category_ext, "field 'mProductCategoryExt' and method 'selectProductCategory'");
    target.mProductCategoryExt = finder.castView(view, R.id.apply_agent_product_category_ext, "field 'mProductCategoryExt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectProductCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.apply_agent_input_project_name_ext, "field 'mProjectNameExt'");
    target.mProjectNameExt = finder.castView(view, R.id.apply_agent_input_project_name_ext, "field 'mProjectNameExt'");
    view = finder.findRequiredView(source, R.id.apply_agent_input_project_investor_ext, "field 'mProjectInvestorExt'");
    target.mProjectInvestorExt = finder.castView(view, R.id.apply_agent_input_project_investor_ext, "field 'mProjectInvestorExt'");
    view = finder.findRequiredView(source, R.id.apply_agent_input_project_scale_ext, "field 'mProjectScaleExt'");
    target.mProjectScaleExt = finder.castView(view, R.id.apply_agent_input_project_scale_ext, "field 'mProjectScaleExt'");
    view = finder.findRequiredView(source, R.id.apply_agent_input_project_address_ext, "field 'mProjectAddressExt'");
    target.mProjectAddressExt = finder.castView(view, R.id.apply_agent_input_project_address_ext, "field 'mProjectAddressExt'");
    view = finder.findRequiredView(source, R.id.apply_agent_input_project_budget_ext, "field 'mBudgetExt'");
    target.mBudgetExt = finder.castView(view, R.id.apply_agent_input_project_budget_ext, "field 'mBudgetExt'");
    view = finder.findRequiredView(source, R.id.apply_agent_director_area, "field 'mDirectorArea'");
    target.mDirectorArea = finder.castView(view, R.id.apply_agent_director_area, "field 'mDirectorArea'");
    view = finder.findRequiredView(source, R.id.apply_agent_attachment_preview_area, "field 'mPreviewRecyclerView'");
    target.mPreviewRecyclerView = finder.castView(view, R.id.apply_agent_attachment_preview_area, "field 'mPreviewRecyclerView'");
    view = finder.findRequiredView(source, R.id.apply_agent_company_txt, "field 'mCompanyTxt' and method 'selectCompany'");
    target.mCompanyTxt = finder.castView(view, R.id.apply_agent_company_txt, "field 'mCompanyTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'");
    // These three views are only wired to clicks and get no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.apply_agent_add_director_btn, "method 'addDirector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addDirector();
      }
    });
    view = finder.findRequiredView(source, R.id.apply_agent_add_attachment_area, "method 'addAttachment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addAttachment();
      }
    });
    // The commit button gets the same debounced listener, so a quick double tap calls
    // onCommitBtnClick once.
    view = finder.findRequiredView(source, R.id.apply_agent_commit_btn, "method 'onCommitBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommitBtnClick();
      }
    });
  }

  /**
   * Only the field references are set to null. The click listeners stay on the views and still
   * hold target through their captured variable.
   */
  @Override
  public void unbind(T target) {
    target.mProductBrandExt = null;
    target.mProductCategoryExt = null;
    target.mProjectNameExt = null;
    target.mProjectInvestorExt = null;
    target.mProjectScaleExt = null;
    target.mProjectAddressExt = null;
    target.mBudgetExt = null;
    target.mDirectorArea = null;
    target.mPreviewRecyclerView = null;
    target.mCompanyTxt = null;
    target.rlCompany = null;
  }
}
