/*
 * Shows PolicyBean items as rows with an image, a title, a category line and a commission line.
 * onCreateViewHolder inflates a row and passes the base adapter's click listener to the holder.
 * onBindViewHolder hands the position to bindListHolder, which reads the bean and fills every
 * view.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.PolicyBean;

/**
 * 推荐政策列表View
 */
public class PrePolicyAdapter extends CommonRecyclerAdapter<PolicyBean> {

    public PrePolicyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_prepolicy_list_item, parent, false);
        return new PrePolicyViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((PrePolicyViewHolder) holder, position);
    }

    class PrePolicyViewHolder extends RecyclerViewHolder {

        @Bind(R.id.pre_policy_img)
        ImageView mImg;

        @Bind(R.id.pre_policy_title)
        TextView mTitleTxt;

        @Bind(R.id.pre_policy_kind)
        TextView mKindTxt;

        @Bind(R.id.pre_policy_commission)
        TextView mCommissionTxt;

        public PrePolicyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When the holder or the bean is null, the method returns before any view is touched, so a
     * recycled row keeps whatever it showed before.
     */
    private void bindListHolder(PrePolicyViewHolder holder, int position) {
        PolicyBean bean = getContentList().get(position);
        if (holder == null || bean == null) {
            return;
        }
        // The image address is a fixed host prefix followed by the bean's getPics value. Glide
        // loads it asynchronously into mImg and replaces any request still pending on that view
        // from an earlier bind.
        Glide.with(mContext)
                .load("http://images.example/" + bean.getPics())
                .into(holder.mImg);
        holder.mTitleTxt.setText(bean.getPolicyName());
        holder.mKindTxt.setText(mContext.getString(R.string.home_newest_policy_brand) + bean.getCategName());
        // The commission line joins two label strings and the commission value with no separator,
        // so any spacing must come from the string resources.
        holder.mCommissionTxt.setText(mContext.getString(R.string.home_newest_policy_category)
                + mContext.getString(R.string.home_recommendation_commission) + bean.getCommisi());
    }
}
