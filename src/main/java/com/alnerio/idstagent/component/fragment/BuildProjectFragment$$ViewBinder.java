/*
 * Connects BuildProjectFragment's layout to its fields and click handlers. bind looks up each view
 * by resource id in source, casts it to the field's declared type, stores it on the target, and
 * attaches click listeners that forward to the fragment's methods. unbind clears the same fields.
 * The fragment calls bind from onCreateView before it touches any of these fields, and calls
 * unbind from onDestroyView. The brand and category views serve as both a field and a click
 * target, while four other views only get a listener.
 */
package com.alnerio.idstagent.component.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

/**
 * The bound type T may be BuildProjectFragment or a subclass, and the binder assigns its fields
 * directly, so those fields cannot be private.
 */
public class BuildProjectFragment$$ViewBinder<T extends BuildProjectFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is attached to its listener before the
        // variable moves on to the next id.
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout, and the quoted description names the field in that error.
        view = finder.findRequiredView(source, R.id.build_input_project_name_ext, "field 'mProjectNameExt'");
        // castView converts the found view to the field's type, here EditText, so a layout widget
        // of another class fails at bind time rather than at first use.
        target.mProjectNameExt = finder.castView(view, R.id.build_input_project_name_ext,
                "field 'mProjectNameExt'");

        view = finder.findRequiredView(source, R.id.build_input_project_investor_ext,
                "field 'mProjectInvestorExt'");
        target.mProjectInvestorExt = finder.castView(view, R.id.build_input_project_investor_ext,
                "field 'mProjectInvestorExt'");

        view = finder.findRequiredView(source, R.id.build_input_project_scale_ext,
                "field 'mProjectScaleExt'");
        target.mProjectScaleExt = finder.castView(view, R.id.build_input_project_scale_ext,
                "field 'mProjectScaleExt'");

        view = finder.findRequiredView(source, R.id.build_input_project_address_ext,
                "field 'mProjectAddressExt'");
        target.mProjectAddressExt = finder.castView(view, R.id.build_input_project_address_ext,
                "field 'mProjectAddressExt'");

        view = finder.findRequiredView(source, R.id.build_input_product_quantity_ext,
                "field 'mQuantityExt'");
        target.mQuantityExt = finder.castView(view, R.id.build_input_product_quantity_ext,
                "field 'mQuantityExt'");

        view = finder.findRequiredView(source, R.id.build_input_project_budget_ext,
                "field 'mBudgetExt'");
        target.mBudgetExt = finder.castView(view, R.id.build_input_project_budget_ext,
                "field 'mBudgetExt'");

        view = finder.findRequiredView(source, R.id.report_build_director_area,
                "field 'mDirectorArea'");
        target.mDirectorArea = finder.castView(view, R.id.report_build_director_area,
                "field 'mDirectorArea'");

        // The description names both the field and the method because a missing view would break
        // both.
        view = finder.findRequiredView(source, R.id.build_product_brand_select_ext,
                "field 'mProductBrandExt' and method 'selectProduct'");
        target.mProductBrandExt = finder.castView(view, R.id.build_product_brand_select_ext,
                "field 'mProductBrandExt'");
        // The debouncing listener ignores a second click that arrives in quick succession, so a
        // double tap opens the selection screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed along so selectProduct can tell brand from category
                // by its id; both listeners call the same method.
                target.selectProduct(view);
            }
        });

        view = finder.findRequiredView(source, R.id.build_product_category_select_ext,
                "field 'mProductCategoryExt' and method 'selectProduct'");
        target.mProductCategoryExt = finder.castView(view, R.id.build_product_category_select_ext,
                "field 'mProductCategoryExt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectProduct(view);
            }
        });

        view = finder.findRequiredView(source, R.id.build_bid_time_txt, "field 'mBidTimeTxt'");
        target.mBidTimeTxt = finder.castView(view, R.id.build_bid_time_txt,
                "field 'mBidTimeTxt'");

        view = finder.findRequiredView(source, R.id.build_attachment_preview_area,
                "field 'mPreviewRecyclerView'");
        target.mPreviewRecyclerView = finder.castView(view, R.id.build_attachment_preview_area,
                "field 'mPreviewRecyclerView'");

        // This view has no field, so it is looked up only to attach the listener and nothing
        // refers to it afterward.
        view = finder.findRequiredView(source, R.id.build_add_director_btn, "method 'addDirector'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addDirector();
            }
        });

        view = finder.findRequiredView(source, R.id.build_bid_time_area, "method 'selectBidTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectBidTime();
            }
        });

        view = finder.findRequiredView(source, R.id.build_add_attachment_area, "method 'addAttachment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addAttachment();
            }
        });

        // Commit only forwards the click; all input checks happen in onCommitBtnClick.
        view = finder.findRequiredView(source, R.id.build_commit_btn, "method 'onCommitBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommitBtnClick();

            }
        });
    }

    /**
     * Only the fields are cleared; the four views that are bound just for clicks have no field to
     * reset.
     */
    @Override
    public void unbind(T target) {
        // After this, any fragment code that reads these fields before the next bind sees null.
        target.mProjectNameExt = null;
        target.mProjectInvestorExt = null;
        target.mProjectScaleExt = null;
        target.mProjectAddressExt = null;
        target.mQuantityExt = null;
        target.mBudgetExt = null;
        target.mDirectorArea = null;
        target.mProductBrandExt = null;
        target.mProductCategoryExt = null;
        target.mBidTimeTxt = null;
        target.mPreviewRecyclerView = null;
    }
}
