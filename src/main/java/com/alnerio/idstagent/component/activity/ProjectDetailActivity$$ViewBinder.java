/*
 * Connects the project detail screen's views to the activity's fields and routes three button
 * clicks to its handler methods. bind looks up each id inside source, casts the view to the
 * field's declared type and stores it on the target. The supply, agree and reject buttons also get
 * click listeners that call back into the target. unbind clears every field that bind set, so the
 * pair is meant to be called in that order, once per screen lifetime, with ButterKnife.bind and
 * ButterKnife.unbind in the activity reaching them.
 */
package com.alnerio.idstagent.component.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter is bounded by ProjectDetailActivity so that its package-visible fields and
 * handler methods can be reached directly from here, and subclasses of the activity can be bound
 * with the same code.
 */
public class ProjectDetailActivity$$ViewBinder<T extends com.alnerio.idstagent.component.activity.ProjectDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in and finder decides how that search is done, so
   * the same method serves any holder the finder understands; the local view is reused for every
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a pair of steps: findRequiredView fails with the quoted description if the id
    // is absent from the layout, and castView fails with it if the view is not of the field's
    // type. The layout must therefore contain all listed ids with matching view classes.
    view = finder.findRequiredView(source, R.id.project_detail_report_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.project_detail_report_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.project_detail_report_nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.project_detail_report_nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.project_detail_report_status, "field 'mProjectStatus'");
    target.mProjectStatus = finder.castView(view, R.id.project_detail_report_status, "field 'mProjectStatus'");
    view = finder.findRequiredView(source, R.id.project_detail_report_number, "field 'mProjectNum'");
    target.mProjectNum = finder.castView(view, R.id.project_detail_report_number, "field 'mProjectNum'");
    view = finder.findRequiredView(source, R.id.project_detail_project_name, "field 'mProjectNameTxt'");
    target.mProjectNameTxt = finder.castView(view, R.id.project_detail_project_name, "field 'mProjectNameTxt'");
    view = finder.findRequiredView(source, R.id.project_detail_product_category, "field 'mProductCategory'");
    target.mProductCategory = finder.castView(view, R.id.project_detail_product_category, "field 'mProductCategory'");
    view = finder.findRequiredView(source, R.id.project_report_avatar, "field 'mReporterAvatar'");
    target.mReporterAvatar = finder.castView(view, R.id.project_report_avatar, "field 'mReporterAvatar'");
    view = finder.findRequiredView(source, R.id.project_flow_report_nickname, "field 'mReportNickname'");
    target.mReportNickname = finder.castView(view, R.id.project_flow_report_nickname, "field 'mReportNickname'");
    view = finder.findRequiredView(source, R.id.project_detail_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.project_detail_create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.project_flow_review_avatar, "field 'mReviewAvatar'");
    target.mReviewAvatar = finder.castView(view, R.id.project_flow_review_avatar, "field 'mReviewAvatar'");
    view = finder.findRequiredView(source, R.id.project_review_nickname, "field 'mReviewNickname'");
    target.mReviewNickname = finder.castView(view, R.id.project_review_nickname, "field 'mReviewNickname'");
    // The description names both the field and the click method, so a missing button is reported
    // as breaking both of them.
    view = finder.findRequiredView(source, R.id.project_supply_btn, "field 'mSupplyBtn' and method 'onSupplyClick'");
    target.mSupplyBtn = finder.castView(view, R.id.project_supply_btn, "field 'mSupplyBtn'");
    // The debouncing listener from the library suppresses rapid repeat taps, so a quick double tap
    // does not start the supply screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it; the listener keeps a reference
        // to the activity for as long as the button exists.
        target.onSupplyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.project_agree_btn, "field 'mAgreeBtn' and method 'onAgreeClick'");
    target.mAgreeBtn = finder.castView(view, R.id.project_agree_btn, "field 'mAgreeBtn'");
    // Same wiring as the supply button, but calling onAgreeClick, which sends an agree review
    // through the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAgreeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.project_reject_btn, "field 'mRejectBtn' and method 'onRejectClick'");
    target.mRejectBtn = finder.castView(view, R.id.project_reject_btn, "field 'mRejectBtn'");
    // Same wiring again, calling onRejectClick for the reject review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRejectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.project_review_status, "field 'mReviewStatus'");
    target.mReviewStatus = finder.castView(view, R.id.project_review_status, "field 'mReviewStatus'");
    view = finder.findRequiredView(source, R.id.project_supply_recycler_view, "field 'mSupplyRecyclerView'");
    target.mSupplyRecyclerView = finder.castView(view, R.id.project_supply_recycler_view, "field 'mSupplyRecyclerView'");
    view = finder.findRequiredView(source, R.id.project_reporter_recycler_view, "field 'mApplyRecyclerView'");
    target.mApplyRecyclerView = finder.castView(view, R.id.project_reporter_recycler_view, "field 'mApplyRecyclerView'");
    // From here on there are three groups of four views, one group per review stage, each with an
    // area, an avatar, a nickname and a label. Several ids differ in spelling from their field
    // names, for example first_avatar with first_project_report_avatar and thr_tv_examine with
    // thrid_tv_examine, so renaming either side means editing both the annotation in the activity
    // and this method.
    view = finder.findRequiredView(source, R.id.first_project_detail_report_area, "field 'first_project_detail_report_area'");
    target.first_project_detail_report_area = finder.castView(view, R.id.first_project_detail_report_area, "field 'first_project_detail_report_area'");
    view = finder.findRequiredView(source, R.id.first_avatar, "field 'first_project_report_avatar'");
    target.first_project_report_avatar = finder.castView(view, R.id.first_avatar, "field 'first_project_report_avatar'");
    view = finder.findRequiredView(source, R.id.first_project_flow_report_nickname, "field 'first_project_flow_report_nickname'");
    target.first_project_flow_report_nickname = finder.castView(view, R.id.first_project_flow_report_nickname, "field 'first_project_flow_report_nickname'");
    view = finder.findRequiredView(source, R.id.first_tv_examine, "field 'first_tv_examine'");
    target.first_tv_examine = finder.castView(view, R.id.first_tv_examine, "field 'first_tv_examine'");
    view = finder.findRequiredView(source, R.id.sec_project_detail_report_area, "field 'sec_project_detail_report_area'");
    target.sec_project_detail_report_area = finder.castView(view, R.id.sec_project_detail_report_area, "field 'sec_project_detail_report_area'");
    view = finder.findRequiredView(source, R.id.sec_avatar, "field 'sec_project_report_avatar'");
    target.sec_project_report_avatar = finder.castView(view, R.id.sec_avatar, "field 'sec_project_report_avatar'");
    view = finder.findRequiredView(source, R.id.sec_project_flow_report_nickname, "field 'sec_project_flow_report_nickname'");
    target.sec_project_flow_report_nickname = finder.castView(view, R.id.sec_project_flow_report_nickname, "field 'sec_project_flow_report_nickname'");
    view = finder.findRequiredView(source, R.id.sec_tv_examine, "field 'sec_tv_examine'");
    target.sec_tv_examine = finder.castView(view, R.id.sec_tv_examine, "field 'sec_tv_examine'");
    view = finder.findRequiredView(source, R.id.third_project_detail_report_area, "field 'thrid_project_detail_report_area'");
    target.thrid_project_detail_report_area = finder.castView(view, R.id.third_project_detail_report_area, "field 'thrid_project_detail_report_area'");
    view = finder.findRequiredView(source, R.id.thrid_avatar, "field 'thrid_project_report_avatar'");
    target.thrid_project_report_avatar = finder.castView(view, R.id.thrid_avatar, "field 'thrid_project_report_avatar'");
    view = finder.findRequiredView(source, R.id.thrid_project_flow_report_nickname, "field 'thrid_project_flow_report_nickname'");
    target.thrid_project_flow_report_nickname = finder.castView(view, R.id.thrid_project_flow_report_nickname, "field 'thrid_project_flow_report_nickname'");
    view = finder.findRequiredView(source, R.id.thr_tv_examine, "field 'thrid_tv_examine'");
    target.thrid_tv_examine = finder.castView(view, R.id.thr_tv_examine, "field 'thrid_tv_examine'");
  }

  /**
   * Sets every field that bind assigned back to null, so the views are no longer held through the
   * activity. Any later access to these fields, for example from a presenter callback that arrives
   * after onDestroy, would throw a NullPointerException. The click listeners are not removed here;
   * they stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mNickname = null;
    target.mProjectStatus = null;
    target.mProjectNum = null;
    target.mProjectNameTxt = null;
    target.mProductCategory = null;
    target.mReporterAvatar = null;
    target.mReportNickname = null;
    target.mCreateTime = null;
    target.mReviewAvatar = null;
    target.mReviewNickname = null;
    target.mSupplyBtn = null;
    target.mAgreeBtn = null;
    target.mRejectBtn = null;
    target.mReviewStatus = null;
    target.mSupplyRecyclerView = null;
    target.mApplyRecyclerView = null;
    target.first_project_detail_report_area = null;
    target.first_project_report_avatar = null;
    target.first_project_flow_report_nickname = null;
    target.first_tv_examine = null;
    target.sec_project_detail_report_area = null;
    target.sec_project_report_avatar = null;
    target.sec_project_flow_report_nickname = null;
    target.sec_tv_examine = null;
    target.thrid_project_detail_report_area = null;
    target.thrid_project_report_avatar = null;
    target.thrid_project_flow_report_nickname = null;
    target.thrid_tv_examine = null;
  }
}
