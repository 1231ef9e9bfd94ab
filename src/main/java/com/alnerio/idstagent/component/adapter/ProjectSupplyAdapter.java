/*
 * Lists ProjectSupplyBean entries as rows with avatar, nickname, content and creation time.
 * onCreateViewHolder inflates the supply item layout with the base adapter's click listener.
 * onBindViewHolder hands the bean at the position to bindListHolder, which sets all four views, so
 * nothing from a recycled row survives unless the holder or the bean is null.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.ProjectSupplyBean;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.TimeUtils;

public class ProjectSupplyAdapter extends CommonRecyclerAdapter<ProjectSupplyBean> {

    public ProjectSupplyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_project_supply_item, parent, false);
        return new ProjectDetailHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((ProjectDetailHolder) holder, getContentList().get(position));
    }


    private void bindListHolder(ProjectDetailHolder holder, ProjectSupplyBean projectBean) {
        if (holder == null || projectBean == null) {
            return;
        }

        // An empty avatar or nickname shows the default image or no name, not the ones a
        // recycled row showed before.
        if (! TextUtils.isEmpty(projectBean.getAvatar())) {
            holder.avatar.setImageBitmap(StringUtils.stringtoBitmap(projectBean.getAvatar()));
        } else {
            holder.avatar.setImageResource(R.drawable.ic_avatar_default);
        }
        if (! TextUtils.isEmpty(projectBean.getNickname())) {
            holder.nickname.setText(projectBean.getNickname());
        } else {
            holder.nickname.setText("");
        }
        holder.content.setText(projectBean.getContent());
        // TimeUtils.getStrTime turns the bean's stored creation time into the display text. The
        // raw value is passed straight through, so its format must be one that getStrTime handles.
        holder.createTime.setText(TimeUtils.getStrTime(projectBean.getCreateTime()));
    }

    /**
     * Holder for one supply row. Its four view fields are filled in the constructor by
     * ButterKnife.bind, so they are set before the adapter first binds data.
     */
    class ProjectDetailHolder extends RecyclerViewHolder {

        @Bind(R.id.supply_avatar)
        ImageView avatar;

        @Bind(R.id.supply_nickname)
        TextView nickname;

        @Bind(R.id.supply_content)
        TextView content;

        @Bind(R.id.supply_create_time)
        TextView createTime;

        public ProjectDetailHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
