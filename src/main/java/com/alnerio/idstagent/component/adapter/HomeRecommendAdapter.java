/*
 * Shows a list of RecommendBean entries, each as an image with a title and a commission text.
 * onCreateViewHolder inflates one layout for every row into a RecommendViewHolder.
 * onBindViewHolder passes the holder and the entry at that position in the inherited content list
 * to bindListHolder, which writes the image and both texts.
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
import com.alnerio.idstagent.model.bean.RecommendBean;

public class HomeRecommendAdapter extends CommonRecyclerAdapter<RecommendBean> {

    public HomeRecommendAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every holder is a RecommendViewHolder and the cast in
     * onBindViewHolder holds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mLayoutInflater.inflate(R.layout.layout_recommend_item, parent, false);
        return new RecommendViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((RecommendViewHolder) holder, getContentList().get(position));
    }

    private void bindListHolder(RecommendViewHolder holder, RecommendBean recommendBean) {
        // A null holder or entry skips the update, so a reused row keeps its last image and texts.
        if (holder != null && recommendBean != null) {
            // Unlike the category list, Glide's default caching applies here, so a reused row may
            // show a cached image at once. recommend_img is shown while loading.
            Glide.with(mContext)
                    .load("http://images.example/"+recommendBean.getImgUrl())
                    .placeholder(R.mipmap.recommend_img)
                    .into(holder.mRecommendImg);
            holder.mCommissionTxt.setText(recommendBean.getCommission());
            holder.mRecommendTitle.setText(recommendBean.getTitle());
        }
    }

    class RecommendViewHolder extends CommonRecyclerAdapter.RecyclerViewHolder {
        @Bind(R.id.recommend_img) ImageView mRecommendImg;
        @Bind(R.id.recommend_title) TextView mRecommendTitle;
        @Bind(R.id.commission_size) TextView mCommissionTxt;
        public RecommendViewHolder(View itemView, com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter.OnItemClickListener
                listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
