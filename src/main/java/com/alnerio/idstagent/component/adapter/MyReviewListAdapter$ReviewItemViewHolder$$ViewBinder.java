/*
 * Connects the three text views of a review row (project name, status and creation time) to a
 * review holder. Each view is found by id and cast, and unbind nulls all three.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class MyReviewListAdapter$ReviewItemViewHolder$$ViewBinder<T extends MyReviewListAdapter.ReviewItemViewHolder> implements ButterKnife.ViewBinder<T> {
  public MyReviewListAdapter$ReviewItemViewHolder$$ViewBinder() {
  }

  /**
   * A missing id or a view of another type makes the Finder fail here, and the quoted field name
   * is used in its error message.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.review_item_project_name, "field \'projectName\'");
    target.projectName = (TextView)finder.castView(view, R.id.review_item_project_name, "field \'projectName\'");
    view = (View)finder.findRequiredView(source, R.id.review_item_project_status, "field \'status\'");
    target.status = (TextView)finder.castView(view, R.id.review_item_project_status, "field \'status\'");
    view = (View)finder.findRequiredView(source, R.id.review_item_create_time, "field \'createTime\'");
    target.createTime = (TextView)finder.castView(view, R.id.review_item_create_time, "field \'createTime\'");
  }

  /**
   * Clears every field set in bind, so the views must be bound again before the holder is used.
   */
  public void unbind(T target) {
    target.projectName = null;
    target.status = null;
    target.createTime = null;
  }
}
