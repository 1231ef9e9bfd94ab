/*
 * Shows a vertical list of policy rows built from PolicyBean data; each row shows an image, a
 * name, a category and a commission, and opens a detail screen when tapped. addNewestPolicyItem
 * either replaces the rows or appends new ones. A tap stores the chosen bean in the
 * ISApplicationInfo singleton before starting PolicyDetailActivity, so the bean travels through
 * shared state, not through the intent.
 */
package com.alnerio.idstagent.component.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.PolicyDetailActivity;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewestPolicyView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PolicyBean> mList;

    public NewestPolicyView(Context context) {
        this(context, null);
    }

    public NewestPolicyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewestPolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
        // Sizes itself to full width and content height and stacks rows top to bottom.
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(p);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void addNewestPolicyItem(List<PolicyBean> list, boolean isRefresh) {
        // With isRefresh true, the existing rows and beans are dropped first. With false, the new
        // list is appended below the current rows, so passing the same list twice shows it twice.
        if (isRefresh) {
            mList.clear();
            removeAllViews();
        }

        mList.addAll(list);

        for (PolicyBean bean : list) {
            View v = mInflater.inflate(R.layout.layout_new_policy_item, null);
            ImageView img = (ImageView)v.findViewById(R.id.new_policy_img);
            TextView title = (TextView)v.findViewById(R.id.new_policy_title);
            TextView kind = (TextView)v.findViewById(R.id.new_policy_kind);
            TextView content = (TextView)v.findViewById(R.id.new_policy_commission);

            // The value from getPics is joined to a fixed host prefix, so it must hold a path
            // relative to that host.
            Glide.with(mContext)
                    .load("http://images.example/" + bean.getPics())
                    .into(img);
            title.setText(bean.getPolicyName());
            // Each label is a string resource with the bean's value appended directly, with no
            // separator added.
            kind.setText(mContext.getString(R.string.home_newest_policy_brand) + bean.getCategName());
            content.setText(mContext.getString(R.string.home_newest_policy_category) +
                    mContext.getString(R.string.home_recommendation_commission) + bean.getCommisi());
            this.addView(v);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enhanced-for variable is a fresh binding on each pass, so each row's
                    // listener opens its own bean.
                    showPolicyDetail(bean);
                }
            });
        }
    }

    private void showPolicyDetail(PolicyBean bean) {
        ISApplicationInfo.getInstance().setSelectedPolicy(bean);
        Intent intent = new Intent(mContext, PolicyDetailActivity.class);
        // Only the request code goes in the intent; the policy itself was placed in
        // ISApplicationInfo just above.
        intent.putExtra("request_code", ResourceUtils.POLICY_CODE);
        mContext.startActivity(intent);
    }
}
