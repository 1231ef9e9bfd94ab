/*
 * Connects the seven views of a policy row to a policy holder. These are the swipe-menu container,
 * the clickable content area, the delete button, the policy image, and the title, kind and
 * commission texts. Each is found by id and cast to the field's type. A missing id or a mismatched
 * widget type stops binding and names the field in the error. unbind nulls all seven.
 */
package com.alnerio.idstagent.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.swipemenu.SwipeMenuLayout;

public class NewestPolicyAdapter$NewestPolicyViewHolder$$ViewBinder<T extends NewestPolicyAdapter.NewestPolicyViewHolder> implements ButterKnife.ViewBinder<T> {
  public NewestPolicyAdapter$NewestPolicyViewHolder$$ViewBinder() {
  }

  /**
   * The order of the lookups does not matter. Each pair of lines only uses the local view just
   * before its cast, and then overwrites it.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The row must provide a SwipeMenuLayout under this id, because the adapter enables and
    // configures swiping on this field for every bind.
    view = (View)finder.findRequiredView(source, R.id.policy_list_item_menu, "field \'mMenu\'");
    target.mMenu = (SwipeMenuLayout)finder.castView(view, R.id.policy_list_item_menu, "field \'mMenu\'");
    view = (View)finder.findRequiredView(source, R.id.policy_item_content, "field \'mContent\'");
    target.mContent = (LinearLayout)finder.castView(view, R.id.policy_item_content, "field \'mContent\'");
    // The delete button is a TextView, and the adapter gives it its own click listener, separate
    // from the one on the content area.
    view = (View)finder.findRequiredView(source, R.id.policy_item_delete_btn, "field \'mDeleteBtn\'");
    target.mDeleteBtn = (TextView)finder.castView(view, R.id.policy_item_delete_btn, "field \'mDeleteBtn\'");
    view = (View)finder.findRequiredView(source, R.id.new_policy_img, "field \'mImg\'");
    target.mImg = (ImageView)finder.castView(view, R.id.new_policy_img, "field \'mImg\'");
    view = (View)finder.findRequiredView(source, R.id.new_policy_title, "field \'mTitleTxt\'");
    target.mTitleTxt = (TextView)finder.castView(view, R.id.new_policy_title, "field \'mTitleTxt\'");
    view = (View)finder.findRequiredView(source, R.id.new_policy_kind, "field \'mKindTxt\'");
    target.mKindTxt = (TextView)finder.castView(view, R.id.new_policy_kind, "field \'mKindTxt\'");
    view = (View)finder.findRequiredView(source, R.id.new_policy_commission, "field \'mCommissionTxt\'");
    target.mCommissionTxt = (TextView)finder.castView(view, R.id.new_policy_commission, "field \'mCommissionTxt\'");
  }

  /**
   * All seven fields are cleared, so any use of the holder after this point needs a new bind.
   */
  public void unbind(T target) {
    target.mMenu = null;
    target.mContent = null;
    target.mDeleteBtn = null;
    target.mImg = null;
    target.mTitleTxt = null;
    target.mKindTxt = null;
    target.mCommissionTxt = null;
  }
}
