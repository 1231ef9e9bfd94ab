/*
 * Fills the three view fields of a RecommendViewHolder from a recommendation row and clears them
 * again. bind finds each id in the source view, checks its type and stores it, failing with the
 * quoted field name if a view is missing or of the wrong type. unbind nulls the same three fields.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class HomeRecommendAdapter$RecommendViewHolder$$ViewBinder<T extends com.alnerio.idstagent.component.adapter.HomeRecommendAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_img, "field 'mRecommendImg'");
    target.mRecommendImg = (ImageView) finder.castView(view, R.id.recommend_img, "field 'mRecommendImg'");
    view = finder.findRequiredView(source, R.id.recommend_title, "field 'mRecommendTitle'");
    target.mRecommendTitle = (TextView) finder.castView(view, R.id.recommend_title, "field 'mRecommendTitle'");
    view = finder.findRequiredView(source, R.id.commission_size, "field 'mCommissionTxt'");
    target.mCommissionTxt = (TextView) finder.castView(view, R.id.commission_size, "field 'mCommissionTxt'");
  }

  @Override
  public void unbind(T target) {
    target.mRecommendImg = null;
    target.mRecommendTitle = null;
    target.mCommissionTxt = null;
  }
}
