/*
 * Binds the avatar, nickname, content and creation-time views of a ProjectDetailHolder by id,
 * casting each to its field type and failing on a missing id. unbind sets all four fields back to
 * null.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class ProjectSupplyAdapter$ProjectDetailHolder$$ViewBinder<T extends ProjectSupplyAdapter.ProjectDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Object view;
    view = finder.findRequiredView(source, R.id.supply_avatar, "field 'avatar'");
    target.avatar = finder.castView((View) view, R.id.supply_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.supply_nickname, "field 'nickname'");
    target.nickname = finder.castView((View) view, R.id.supply_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.supply_content, "field 'content'");
    target.content = finder.castView((View) view, R.id.supply_content, "field 'content'");
    // The creation time goes into a TextView because the adapter formats the raw time into text
    // before setting it.
    view = finder.findRequiredView(source, R.id.supply_create_time, "field 'createTime'");
    target.createTime = finder.castView((View) view, R.id.supply_create_time, "field 'createTime'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.content = null;
    target.createTime = null;
  }
}
