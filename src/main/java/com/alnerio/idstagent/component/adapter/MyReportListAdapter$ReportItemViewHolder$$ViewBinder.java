/*
 * Connects the views of a report row to a report holder: one circular image view and four text
 * views. Each view is found by id and then cast, so a missing id or a wrong widget type stops
 * binding at once. unbind clears the same five fields.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReportListAdapter$ReportItemViewHolder$$ViewBinder<T extends MyReportListAdapter.ReportItemViewHolder> implements ButterKnife.ViewBinder<T> {
  public MyReportListAdapter$ReportItemViewHolder$$ViewBinder() {
  }

  /**
   * Each pair of lines finds a view and then casts it. The field text in quotes only appears in
   * the error message if the view is missing or has the wrong type.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.report_item_img, "field \'img\'");
    target.img = (CircleImageView)finder.castView(view, R.id.report_item_img, "field \'img\'");
    view = (View)finder.findRequiredView(source, R.id.report_item_project_name, "field \'mProjectName\'");
    target.mProjectName = (TextView)finder.castView(view, R.id.report_item_project_name, "field \'mProjectName\'");
    view = (View)finder.findRequiredView(source, R.id.report_item_product_brand, "field \'mProductBrand\'");
    target.mProductBrand = (TextView)finder.castView(view, R.id.report_item_product_brand, "field \'mProductBrand\'");
    view = (View)finder.findRequiredView(source, R.id.report_item_category_txt, "field \'mCategoryName\'");
    target.mCategoryName = (TextView)finder.castView(view, R.id.report_item_category_txt, "field \'mCategoryName\'");
    view = (View)finder.findRequiredView(source, R.id.report_item_time_txt, "field \'mCreateTime\'");
    target.mCreateTime = (TextView)finder.castView(view, R.id.report_item_time_txt, "field \'mCreateTime\'");
  }

  /**
   * Every field bind sets is nulled here, and the holder must be bound again before its views are
   * used.
   */
  public void unbind(T target) {
    target.img = null;
    target.mProjectName = null;
    target.mProductBrand = null;
    target.mCategoryName = null;
    target.mCreateTime = null;
  }
}
