/*
 * Lists MyAgentItemBean entries as rows of project, brand, category and creation time. Rows are
 * inflated into an AgentItemViewHolder, whose TextViews ButterKnife fills when the holder is
 * created. Each bind takes the entry at the position from the inherited content list and copies
 * its four values into those views.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.MyAgentItemBean;
import com.alnerio.idstagent.utils.TimeUtils;

public class MyAgentListAdapter extends CommonRecyclerAdapter<MyAgentItemBean> {

    public MyAgentListAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType, which keeps the cast in
        // onBindViewHolder valid.
        View itemView = mLayoutInflater.inflate(R.layout.layout_my_agent_list_item, parent, false);
        return new AgentItemViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((AgentItemViewHolder) holder, getContentList().get(position));
    }
    private void bindListHolder(AgentItemViewHolder holder, MyAgentItemBean AgentItemBean) {
        // A null entry skips the update, so a reused row keeps the texts of its last entry.
        if (holder != null && AgentItemBean != null) {
            holder.projectName.setText(AgentItemBean.getProjectName());
            holder.brandName.setText(AgentItemBean.getBrandName());
            holder.categoryName.setText(AgentItemBean.getCategoryName());
            // The time goes through TimeUtils.getStrTime, while the category list uses
            // getStrTime1.
            holder.createTime.setText(TimeUtils.getStrTime(AgentItemBean.getCreateTime()));
        }
    }
    class AgentItemViewHolder extends CommonRecyclerAdapter.RecyclerViewHolder {
        @Bind(R.id.agent_item_project_name) TextView projectName;
        @Bind(R.id.agent_item_brand_txt) TextView brandName;
        @Bind(R.id.agent_item_category_txt) TextView categoryName;
        @Bind(R.id.agent_item_time_txt) TextView createTime;

        public AgentItemViewHolder(View itemView, com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter.OnItemClickListener
                listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

}
