/*
 * Copies the views of one category list row into the fields of an IndexlistViewHolder, and clears
 * them again. bind looks up each layout id in the source view, checks its type and stores it in
 * the matching holder field, and unbind sets those same 23 fields to null. The holder's
 * constructor reaches this class through ButterKnife.bind, so bind runs once for each created row,
 * before any data is shown. That is why bindListHolder in HomeIndexcateAdapter can use every field
 * without a lookup of its own.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

/**
 * The type parameter lets this binder fill an IndexlistViewHolder or any subclass of it, since it
 * only writes fields declared on that holder.
 */
public class HomeIndexcateAdapter$IndexlistViewHolder$$ViewBinder<T extends com.alnerio.idstagent.component.adapter.HomeIndexcateAdapter.IndexlistViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is stored in the holder before the
    // next search overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createtime'");
    target.createtime = (TextView) finder.castView(view, R.id.create_time, "field 'createtime'");
    view = finder.findRequiredView(source, R.id.cate_img, "field 'cateimg'");
    target.cateimg = (ImageView) finder.castView(view, R.id.cate_img, "field 'cateimg'");
    view = finder.findRequiredView(source, R.id.merctname, "field 'merctname'");
    target.merctname = (TextView) finder.castView(view, R.id.merctname, "field 'merctname'");
    view = finder.findRequiredView(source, R.id.net, "field 'net'");
    target.net = (TextView) finder.castView(view, R.id.net, "field 'net'");
    view = finder.findRequiredView(source, R.id.yongjin, "field 'yongjin'");
    target.yongjin = (TextView) finder.castView(view, R.id.yongjin, "field 'yongjin'");
    view = finder.findRequiredView(source, R.id.categ_name, "field 'categ_name'");
    target.categ_name = (TextView) finder.castView(view, R.id.categ_name, "field 'categ_name'");
    view = finder.findRequiredView(source, R.id.comsi_money, "field 'comsi_money'");
    target.comsi_money = (TextView) finder.castView(view, R.id.comsi_money, "field 'comsi_money'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'll_amount'");
    target.ll_amount = (LinearLayout) finder.castView(view, R.id.ll_amount, "field 'll_amount'");
    view = finder.findRequiredView(source, R.id.ll_comsi_money, "field 'll_comsi_money'");
    target.ll_comsi_money = (LinearLayout) finder.castView(view, R.id.ll_comsi_money, "field 'll_comsi_money'");
    // The layout id is spelled intrest while the field is interest. The quoted text follows the
    // field name, because the error messages name fields.
    view = finder.findRequiredView(source, R.id.intrest, "field 'interest'");
    target.interest = (TextView) finder.castView(view, R.id.intrest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.reporting_index, "field 'reporting_index'");
    target.reporting_index = (TextView) finder.castView(view, R.id.reporting_index, "field 'reporting_index'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = (ImageView) finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = (ImageView) finder.castView(view, R.id.img5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.yj_img1, "field 'yj_img1'");
    target.yj_img1 = (ImageView) finder.castView(view, R.id.yj_img1, "field 'yj_img1'");
    view = finder.findRequiredView(source, R.id.yj_img2, "field 'yj_img2'");
    target.yj_img2 = (ImageView) finder.castView(view, R.id.yj_img2, "field 'yj_img2'");
    view = finder.findRequiredView(source, R.id.yj_img3, "field 'yj_img3'");
    target.yj_img3 = (ImageView) finder.castView(view, R.id.yj_img3, "field 'yj_img3'");
    view = finder.findRequiredView(source, R.id.yj_img4, "field 'yj_img4'");
    target.yj_img4 = (ImageView) finder.castView(view, R.id.yj_img4, "field 'yj_img4'");
    view = finder.findRequiredView(source, R.id.yj_img5, "field 'yj_img5'");
    target.yj_img5 = (ImageView) finder.castView(view, R.id.yj_img5, "field 'yj_img5'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.createtime = null;
    target.cateimg = null;
    target.merctname = null;
    target.net = null;
    target.yongjin = null;
    target.categ_name = null;
    target.comsi_money = null;
    target.amount = null;
    target.ll_amount = null;
    target.ll_comsi_money = null;
    target.interest = null;
    target.reporting_index = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.yj_img1 = null;
    target.yj_img2 = null;
    target.yj_img3 = null;
    target.yj_img4 = null;
    target.yj_img5 = null;
  }
}
