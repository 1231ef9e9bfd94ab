/*
 * Connects the four text views of an agent list row to the fields of an AgentItemViewHolder. bind
 * finds each layout id in the source view and casts it to TextView, failing with the quoted field
 * name if the view is absent or of another type. unbind nulls the four fields so the holder stops
 * referencing the row's views.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class MyAgentListAdapter$AgentItemViewHolder$$ViewBinder<T extends com.alnerio.idstagent.component.adapter.MyAgentListAdapter.AgentItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agent_item_project_name, "field 'projectName'");
    target.projectName = (TextView) finder.castView(view, R.id.agent_item_project_name, "field 'projectName'");
    view = finder.findRequiredView(source, R.id.agent_item_brand_txt, "field 'brandName'");
    target.brandName = (TextView) finder.castView(view, R.id.agent_item_brand_txt, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.agent_item_category_txt, "field 'categoryName'");
    target.categoryName = (TextView) finder.castView(view, R.id.agent_item_category_txt, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.agent_item_time_txt, "field 'createTime'");
    target.createTime = (TextView) finder.castView(view, R.id.agent_item_time_txt, "field 'createTime'");
  }

  @Override
  public void unbind(T target) {
    target.projectName = null;
    target.brandName = null;
    target.categoryName = null;
    target.createTime = null;
  }
}
