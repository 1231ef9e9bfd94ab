/*
 * Shows policies in a RecyclerView whose rows can be swiped to reveal a delete button. On each
 * bind the row gets the current swipe setting and two click listeners. One listener reports a tap
 * on the content area, and the other reports a tap on delete. Both report the row's position to
 * the menu listener set through setOnMenuItemClick. The row also loads the policy image with Glide
 * from a fixed base address plus the policy's picture path. It fills in the title, a kind line and
 * a commission line that join labels from resources with values from the item.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.swipemenu.SwipeMenuLayout;
import com.alnerio.idstagent.component.widget.swipemenu.SwipeMenuOnClickListener;
import com.alnerio.idstagent.model.bean.PolicyBean;

public class NewestPolicyAdapter extends CommonRecyclerAdapter<PolicyBean> {

    /**
     * Receives content taps and delete taps for every row. The click listeners added in
     * bindListHolder call it, so it needs to be set before any row is tapped.
     */
    private SwipeMenuOnClickListener mOnMenuClickListener;
    /**
     * This is read during bindListHolder, so a change only reaches rows that are bound after it is
     * made.
     */
    private boolean mSwipeEnabled;

    public NewestPolicyAdapter(Context context) {
        super(context);
    }

    public void setOnMenuItemClick(SwipeMenuOnClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_policy_list_item, parent, false);
        return new NewestPolicyViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((NewestPolicyViewHolder) holder, position);
    }

    private void bindListHolder(final NewestPolicyViewHolder holder, final int position) {
        PolicyBean bean = getContentList().get(position);
        if (holder == null || bean == null) {
            return;
        }

        holder.mMenu.setSwipeEnable(mSwipeEnabled);
        // These settings are applied again on every bind, so a recycled row always ends up with
        // the same menu configuration whatever it held before.
        holder.mMenu.setIos(true).setLeftSwipe(true);
        // This listener replaces the one from any earlier bind. A recycled row therefore reports
        // the position it was last bound to, not the position it had when it was first created.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMenuClickListener.onItemContentClick(position);
            }
        });

        // Delete taps use their own callback, so the menu listener can tell them apart from
        // content taps even though both pass the same position.
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMenuClickListener.onItemDeleteClick(position);
            }
        });

        // The picture path is added straight onto the base address with no separator. So a path of
        // "a.jpg" is loaded from the base address followed directly by "a.jpg".
        Glide.with(mContext).load("http://policy-images.example/" + bean.getPics()).into(holder.mImg);
        holder.mTitleTxt.setText(bean.getPolicyName());
        // The resource label and the category name are joined with nothing between them. Any
        // spacing has to come from the string resource.
        holder.mKindTxt.setText(mContext.getString(R.string.home_newest_policy_brand) + bean.getCategName());
        // Two labels are followed by the commission value, all joined with no separators. For
        // example, a commission of "5" appears directly after the second label.
        holder.mCommissionTxt.setText(mContext.getString(R.string.home_newest_policy_category) +
                mContext.getString(R.string.home_recommendation_commission) + bean.getCommisi());

    }


    class NewestPolicyViewHolder extends RecyclerViewHolder {
        @Bind(R.id.policy_list_item_menu)
        SwipeMenuLayout mMenu;
        @Bind(R.id.policy_item_content)
        LinearLayout mContent;
        @Bind(R.id.policy_item_delete_btn)
        TextView mDeleteBtn;
        @Bind(R.id.new_policy_img)
        ImageView mImg;
        @Bind(R.id.new_policy_title)
        TextView mTitleTxt;
        @Bind(R.id.new_policy_kind)
        TextView mKindTxt;
        @Bind(R.id.new_policy_commission)
        TextView mCommissionTxt;

        /**
         * ButterKnife.bind fills all seven annotated fields here, before bindListHolder uses any
         * of them.
         */
        public NewestPolicyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);

        }
    }
}
