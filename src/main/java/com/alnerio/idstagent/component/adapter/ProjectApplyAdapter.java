/*
 * Shows one avatar image per ProjectApplyBean. onCreateViewHolder inflates the avatar item layout
 * and passes the base adapter's click listener to the holder. onBindViewHolder fetches the bean at
 * the position, and bindListHolder sets its image.
 */
package com.alnerio.idstagent.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.model.bean.ProjectApplyBean;
import com.alnerio.idstagent.utils.StringUtils;

public class ProjectApplyAdapter extends CommonRecyclerAdapter<ProjectApplyBean> {

    public ProjectApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_project_apply_avatar_item, parent, false);
        return new ProjectApplyHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListHolder((ProjectApplyHolder) holder, getContentList().get(position));
    }


    /**
     * When the holder or the bean is null, the method returns without touching the view, so a
     * recycled row keeps its former image.
     */
    private void bindListHolder(ProjectApplyHolder holder, ProjectApplyBean projectBean) {
        if (holder == null || projectBean == null) {
            return;
        }
        // The avatar is stored as a string. StringUtils.stringtoBitmap turns it into the bitmap
        // that is set, and this happens on every bind on the main thread.
        holder.avatar.setImageBitmap(StringUtils.stringtoBitmap(projectBean.getAvatar()));
    }

    class ProjectApplyHolder extends RecyclerViewHolder {

        @Bind(R.id.project_apply_avatar)
        ImageView avatar;

        public ProjectApplyHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
