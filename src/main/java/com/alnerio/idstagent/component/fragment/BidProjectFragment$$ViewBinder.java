/*
 * Binds the bid project form's views and clicks to a BidProjectFragment through ButterKnife. bind
 * looks up each required view in source by its id, casts it to the type of the target's field and
 * stores it there. It then attaches click listeners that call the target's handler methods. unbind
 * clears the fourteen view fields, so the fragment holds no views once its view is gone.
 * ButterKnife.bind in the fragment's onCreateView leads here, and so does ButterKnife.unbind in
 * its onDestroyView.
 */
package com.alnerio.idstagent.component.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

/**
 * The target is typed as T extends BidProjectFragment so subclasses can use this binder too. The
 * fields it writes are package-private in the fragment, which is why this class can set them
 * directly.
 */
public class BidProjectFragment$$ViewBinder<T extends BidProjectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated fragment layout, and finder performs every lookup inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in that error. castView fails in the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.bid_input_project_name_ext, "field 'mProjectNameExt'");
    target.mProjectNameExt = finder.castView(view, R.id.bid_input_project_name_ext, "field 'mProjectNameExt'");
    view = finder.findRequiredView(source, R.id.bid_input_project_investor_ext, "field 'mProjectInvestorExt'");
    target.mProjectInvestorExt = finder.castView(view, R.id.bid_input_project_investor_ext, "field 'mProjectInvestorExt'");
    view = finder.findRequiredView(source, R.id.bid_input_project_scale_ext, "field 'mProjectScaleExt'");
    target.mProjectScaleExt = finder.castView(view, R.id.bid_input_project_scale_ext, "field 'mProjectScaleExt'");
    view = finder.findRequiredView(source, R.id.bid_input_project_address_ext, "field 'mProjectAddressExt'");
    target.mProjectAddressExt = finder.castView(view, R.id.bid_input_project_address_ext, "field 'mProjectAddressExt'");
    view = finder.findRequiredView(source, R.id.bid_input_project_standard_ext, "field 'mStandardExt'");
    target.mStandardExt = finder.castView(view, R.id.bid_input_project_standard_ext, "field 'mStandardExt'");
    // Only the group is bound here; the fragment reads the checked button through its own change
    // listener.
    view = finder.findRequiredView(source, R.id.bid_mode_group, "field 'mBidModeGroup'");
    target.mBidModeGroup = finder.castView(view, R.id.bid_mode_group, "field 'mBidModeGroup'");
    view = finder.findRequiredView(source, R.id.bid_input_project_analyze_ext, "field 'mAnalyzeExt'");
    target.mAnalyzeExt = finder.castView(view, R.id.bid_input_project_analyze_ext, "field 'mAnalyzeExt'");
    // The fragment adds director rows to this LinearLayout at run time.
    view = finder.findRequiredView(source, R.id.bid_director_area, "field 'mDirectorArea'");
    target.mDirectorArea = finder.castView(view, R.id.bid_director_area, "field 'mDirectorArea'");
    view = finder.findRequiredView(source, R.id.bid_invite_bid_time_txt, "field 'mInviteBidTimeTxt'");
    target.mInviteBidTimeTxt = finder.castView(view, R.id.bid_invite_bid_time_txt, "field 'mInviteBidTimeTxt'");
    view = finder.findRequiredView(source, R.id.report_input_bid_time_txt, "field 'mBidTimeTxt'");
    target.mBidTimeTxt = finder.castView(view, R.id.report_input_bid_time_txt, "field 'mBidTimeTxt'");
    view = finder.findRequiredView(source, R.id.report_input_bid_open_time_txt, "field 'mBidOpenTimeTxt'");
    target.mBidOpenTimeTxt = finder.castView(view, R.id.report_input_bid_open_time_txt, "field 'mBidOpenTimeTxt'");
    view = finder.findRequiredView(source, R.id.bid_attachment_preview_area, "field 'mPreviewRecyclerView'");
    target.mPreviewRecyclerView = finder.castView(view, R.id.bid_attachment_preview_area, "field 'mPreviewRecyclerView'");
    view = finder.findRequiredView(source, R.id.bid_product_brand_ext, "field 'mProductBrandExt'");
    target.mProductBrandExt = finder.castView(view, R.id.bid_product_brand_ext, "field 'mProductBrandExt'");
    view = finder.findRequiredView(source, R.id.bid_product_category_ext, "field 'mProductCategoryExt'");
    target.mProductCategoryExt = finder.castView(view, R.id.bid_product_category_ext, "field 'mProductCategoryExt'");
    // The view is looked up only to attach the listener, because no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.bid_add_director_btn, "method 'addDirector'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs addDirector only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDirector();
      }
    });
    view = finder.findRequiredView(source, R.id.bid_invite_bid_time_area, "method 'selectInviteBidTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectInviteBidTime();
      }
    });
    view = finder.findRequiredView(source, R.id.bid_report_bid_time_area, "method 'selectBidTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBidTime();
      }
    });
    view = finder.findRequiredView(source, R.id.report_bid_open_time_area, "method 'selectBidOpenTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBidOpenTime();
      }
    });
    // The commit button uses the same debounce, so one quick double tap cannot call
    // onCommitBtnClick twice.
    view = finder.findRequiredView(source, R.id.bid_commit_btn, "method 'onCommitBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bid_add_attachment_area, "method 'addAttachment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAttachment();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mProjectNameExt = null;
    target.mProjectInvestorExt = null;
    target.mProjectScaleExt = null;
    target.mProjectAddressExt = null;
    target.mStandardExt = null;
    target.mBidModeGroup = null;
    target.mAnalyzeExt = null;
    target.mDirectorArea = null;
    target.mInviteBidTimeTxt = null;
    target.mBidTimeTxt = null;
    target.mBidOpenTimeTxt = null;
    target.mPreviewRecyclerView = null;
    target.mProductBrandExt = null;
    target.mProductCategoryExt = null;
  }
}
