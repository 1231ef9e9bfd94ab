/*
 * Feeds a RecyclerView with rows built from a list of CateIndexListBean entries, each with an
 * image, labelled texts and two rows of five icons. onCreateViewHolder inflates the row layout and
 * wraps it in an IndexlistViewHolder, whose views ButterKnife fills when the holder is created.
 * onBindViewHolder takes the entry at the position from the inherited content list and hands
 * holder and entry to bindListHolder. The context, inflater, click listener and list come from
 * CommonRecyclerAdapter. Rows are reused, so bindListHolder sets every text, visibility and icon
 * it touches on each call that passes its null check.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.CateIndexListBean;
import com.alnerio.idstagent.utils.TimeUtils;

public class HomeIndexcateAdapter extends CommonRecyclerAdapter<CateIndexListBean>{

    /**
     * Passes the context on to CommonRecyclerAdapter; mContext and mLayoutInflater used below are
     * inherited from it.
     */
    public HomeIndexcateAdapter(Context context) {
        super(context);
    }
    /**
     * viewType is ignored. Every row gets the same layout and holder type, which is what keeps the
     * cast in onBindViewHolder valid. Inflating with attachToRoot false lets parent supply the
     * layout params while RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_cateindex_item, parent, false);
        return new IndexlistViewHolder(itemView, mItemClickListener);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((IndexlistViewHolder) holder, getContentList().get(position));
    }
    /**
     * Nothing happens when holder or entry is null, so a reused row keeps showing its previous
     * data.
     */
    private void bindListHolder(IndexlistViewHolder holder, CateIndexListBean listBean) {
        if (holder != null && listBean != null) {
            // Loading into a reused ImageView replaces that view's earlier request. Memory and
            // disk caching are both turned off, so each bind fetches the image again and shows
            // pic2 until it arrives.
            Glide.with(mContext)
                    .load("http://images.example/"+listBean.getPics())
                    .placeholder(R.mipmap.pic2)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.cateimg);
            holder.title.setText(listBean.getPolicy_name());//标题
            holder.createtime.setText("发布时间："+ TimeUtils.getStrTime1(listBean.getCreate_time()));//时间
            // Null, empty or the literal text "null" shows the label with no brand.
            if(listBean.getBrand_name()!=null&&!"".equals(listBean.getBrand_name())){
               if(listBean.getBrand_name().equals("null")){
                   holder.merctname.setText("产品品牌：");
               }else{
                   holder.merctname.setText("产品品牌："+listBean.getBrand_name());//品牌
               }
            }else{
                holder.merctname.setText("产品品牌：");
            }
            // String concatenation turns a null net or categ_name into the word null after the
            // label.
            holder.net.setText("入网情况："+listBean.getNet());//入网
            holder.categ_name.setText("产品种类："+listBean.getCateg_name());
            // The money row is hidden for exactly "0", null or empty. "0.00" still shows, e.g. as
            // "￥0.00".
            if(listBean.getComsi_money()!=null&&!"".equals(listBean.getComsi_money())){
                if(listBean.getComsi_money().equals("0")){
                    holder.ll_comsi_money.setVisibility(View.GONE);
                }else{
                    holder.ll_comsi_money.setVisibility(View.VISIBLE);
                    holder.comsi_money.setText("￥"+listBean.getComsi_money());
                }
            }else{
                holder.ll_comsi_money.setVisibility(View.GONE);
            }
            // Same rule as the money row above.
            if(listBean.getAmount()!=null&&!"".equals(listBean.getAmount())){
                if(listBean.getAmount().equals("0")){
                    holder.ll_amount.setVisibility(View.GONE);
                }else {
                    holder.ll_amount.setVisibility(View.VISIBLE);
                    holder.amount.setText("￥"+listBean.getAmount());
                }
            }else{
                holder.ll_amount.setVisibility(View.GONE);
            }
            // interest and reporting_index are shown exactly as the entry holds them, with no
            // label.
            holder.interest.setText(listBean.getInterest());
            holder.reporting_index.setText(listBean.getReporting_index());
            // The over-price part is added only when over_commisi is non-empty. For example,
            // commisi 5% with over_commisi 2% gives 结算政策：佣金5%,超价部分结算2%, while an empty
            // over_commisi gives 结算政策：佣金5%.
            if(listBean.getOver_commisi()!=null&&!"".equals(listBean.getOver_commisi())){
                holder.yongjin.setText("结算政策：佣金"+listBean.getCommisi()+",超价部分结算"+listBean.getOver_commisi());
            }else{
                holder.yongjin.setText("结算政策：佣金"+listBean.getCommisi());
            }
            // Every icon is first put back to off, so a recycled row shows only its own counts.
            for (ImageView img : new ImageView[]{holder.img1, holder.img2, holder.img3, holder.img4, holder.img5,
                    holder.yj_img1, holder.yj_img2, holder.yj_img3, holder.yj_img4, holder.yj_img5}) {
                img.setImageResource(R.drawable.ic_rating_off);
            }
            // The value "1" to "5" sets that many leading icons. A null value throws here.
            if(listBean.getService_satisfaction().equals("1")){
                holder.img1.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getService_satisfaction().equals("2")){
                holder.img1.setImageResource(R.mipmap.icon_collection);
                holder.img2.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getService_satisfaction().equals("3")){
                holder.img1.setImageResource(R.mipmap.icon_collection);
                holder.img2.setImageResource(R.mipmap.icon_collection);
                holder.img3.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getService_satisfaction().equals("4")){
                holder.img1.setImageResource(R.mipmap.icon_collection);
                holder.img2.setImageResource(R.mipmap.icon_collection);
                holder.img3.setImageResource(R.mipmap.icon_collection);
                holder.img4.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getService_satisfaction().equals("5")){
                holder.img1.setImageResource(R.mipmap.icon_collection);
                holder.img2.setImageResource(R.mipmap.icon_collection);
                holder.img3.setImageResource(R.mipmap.icon_collection);
                holder.img4.setImageResource(R.mipmap.icon_collection);
                holder.img5.setImageResource(R.mipmap.icon_collection);
            }
            // Same one-to-five icon rule as the rating above, using the yj_ icons.
            if(listBean.getCommisi_settlement().equals("1")){
                holder.yj_img1.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getCommisi_settlement().equals("2")){
                holder.yj_img1.setImageResource(R.mipmap.icon_collection);
                holder.yj_img2.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getCommisi_settlement().equals("3")){
                holder.yj_img1.setImageResource(R.mipmap.icon_collection);
                holder.yj_img2.setImageResource(R.mipmap.icon_collection);
                holder.yj_img3.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getCommisi_settlement().equals("4")){
                holder.yj_img1.setImageResource(R.mipmap.icon_collection);
                holder.yj_img2.setImageResource(R.mipmap.icon_collection);
                holder.yj_img3.setImageResource(R.mipmap.icon_collection);
                holder.yj_img4.setImageResource(R.mipmap.icon_collection);
            }else if(listBean.getCommisi_settlement().equals("5")){
                holder.yj_img1.setImageResource(R.mipmap.icon_collection);
                holder.yj_img2.setImageResource(R.mipmap.icon_collection);
                holder.yj_img3.setImageResource(R.mipmap.icon_collection);
                holder.yj_img4.setImageResource(R.mipmap.icon_collection);
                holder.yj_img5.setImageResource(R.mipmap.icon_collection);
            }
        }
    }

    /**
     * Holds the views of one row. The fields are package-visible so the matching ViewBinder in
     * this package can assign them; its bind writes each field and its unbind clears them.
     */
    class IndexlistViewHolder extends CommonRecyclerAdapter.RecyclerViewHolder {
        @Bind(R.id.title) TextView title;
        @Bind(R.id.create_time) TextView createtime;
        @Bind(R.id.cate_img) ImageView cateimg;
        @Bind(R.id.merctname) TextView merctname;
        @Bind(R.id.net) TextView net;
        @Bind(R.id.yongjin) TextView yongjin;
        @Bind(R.id.categ_name)TextView categ_name;
        @Bind(R.id.comsi_money)TextView comsi_money;
        @Bind(R.id.amount)TextView amount;
        @Bind(R.id.ll_amount)LinearLayout ll_amount;
        @Bind(R.id.ll_comsi_money)LinearLayout ll_comsi_money;
        @Bind(R.id.intrest)TextView interest;
        @Bind(R.id.reporting_index)TextView reporting_index;
        @Bind(R.id.img1)ImageView img1;
        @Bind(R.id.img2)ImageView img2;
        @Bind(R.id.img3)ImageView img3;
        @Bind(R.id.img4)ImageView img4;
        @Bind(R.id.img5)ImageView img5;
        @Bind(R.id.yj_img1)ImageView yj_img1;
        @Bind(R.id.yj_img2)ImageView yj_img2;
        @Bind(R.id.yj_img3)ImageView yj_img3;
        @Bind(R.id.yj_img4)ImageView yj_img4;
        @Bind(R.id.yj_img5)ImageView yj_img5;

        public IndexlistViewHolder(View itemView, com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter.OnItemClickListener
                listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
