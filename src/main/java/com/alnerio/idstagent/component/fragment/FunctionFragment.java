/*
 * Builds a screen with an auto-scrolling banner on top and a three-column grid of feature entries
 * below, each of which opens another activity. On view creation it binds the views, sizes the
 * banner, fills the grid and asks the presenter for banner data, which comes back through
 * updateFunctionBanner. Several entries depend on the current user from ISApplicationInfo: the
 * last grid entry is added only for reviewer roles, and the apply-agent and company-report entries
 * branch on the user's status string, either opening the target screen or showing a dialog.
 */
package com.alnerio.idstagent.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.ApplyAgentActivity;
import com.alnerio.idstagent.component.activity.CompanyReportActivity;
import com.alnerio.idstagent.component.activity.ImproveAgentInfoActivity;
import com.alnerio.idstagent.component.activity.MyAgentActivity;
import com.alnerio.idstagent.component.activity.MyOrderActivity;
import com.alnerio.idstagent.component.activity.MyProductActivity;
import com.alnerio.idstagent.component.activity.MyReportActivity;
import com.alnerio.idstagent.component.activity.MyReviewActivity;
import com.alnerio.idstagent.component.activity.PrePolicyActivity;
import com.alnerio.idstagent.component.activity.UserProtocolActivity;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.FunctionRecyclerAdapter;
import com.alnerio.idstagent.component.view.IFunctionView;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;
import com.alnerio.idstagent.component.widget.loopviewpager.LoopViewHolder;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.CBViewHolderCreator;
import com.alnerio.idstagent.component.widget.loopviewpager.listener.OnItemClickListener;
import com.alnerio.idstagent.model.bean.FunctionBean;
import com.alnerio.idstagent.model.bean.HomeBannerBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.FunctionPresenter;
import com.alnerio.idstagent.utils.dialog.DialogCallBack;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment<FunctionPresenter, IFunctionView> implements IFunctionView{
    @Bind(R.id.function_top_banner)
    ConvenientBanner<HomeBannerBean> mTopBanner;
    @Bind(R.id.function_list_recycle_view)
    RecyclerView mFunctionRecycleView;

    private FunctionRecyclerAdapter mFunctionAdapter;
    @Bind(R.id.rl_topbanner)
    RelativeLayout rl_topbanner;

    /**
     * Parallel to mFunctionIconResIds: index i of both arrays describes grid entry i, and the
     * click handler's position checks rely on the same order, so the three must be reordered
     * together.
     */
    private int mFunctionTitleResIds[] = {R.string.function_item_preferential_policy, R.string.function_item_my_product,
            R.string.function_item_apply_agency, R.string.function_item_my_agency, R.string.function_item_my_order,
            R.string.function_item_company_report,R.string.function_item_my_report, R.string.function_item_my_approval};
    private int mFunctionIconResIds[] = {R.mipmap.function_icon_preferential_policy, R.mipmap.function_icon_my_product,
            R.mipmap.function_icon_apply_agency, R.mipmap.function_icon_my_agency, R.mipmap.function_icon_my_order,
            R.mipmap.function_icon_company_report,R.mipmap.function_icon_my_report, R.mipmap.function_icon_my_approval};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initFunctionView, which reads rl_topbanner and
        // mFunctionRecycleView; the banner request follows so that mTopBanner exists when the
        // presenter answers through updateFunctionBanner.
        View view = inflater.inflate(R.layout.fragment_function, container, false);
        ButterKnife.bind(this, view);
        initFunctionView();
        mPresenter.requestHomeBanner();
        return view;
    }

    private void initFunctionView() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The cast requires rl_topbanner's parent in fragment_function to be a LinearLayout. The
        // banner keeps a 2:1 ratio to the screen width, e.g. a 1080 px wide screen gives a 1080 x
        // 540 px banner.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_topbanner.getLayoutParams();
        linearParams.height = width/2;
        linearParams.width = width;
        rl_topbanner.setLayoutParams(linearParams);
        // Three columns, so the seven or eight entries take three rows with the last row partly
        // filled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mFunctionRecycleView.setLayoutManager(gridLayoutManager);
        mFunctionRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFunctionAdapter = new FunctionRecyclerAdapter(getActivity());
        mFunctionRecycleView.setAdapter(mFunctionAdapter);
        initFunctionList();

        mFunctionAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions equal indices into the title and icon arrays; this holds because the
                // only entry that may be skipped is the last one, so position 7 can only be
                // clicked when the reviewer entry was added.
                if (position == 0) {
                    startPrePolicyActivity();
                } else if (position == 1) {
                    startProductActivity();
                } else if (position == 2) {
                    startApplyAgentActivity();
                } else if (position == 3) {
                    startAgentActivity();
                } else if (position == 4) {
                    startOrderActivity();
                } else if (position == 5) {
                    startCompanyReportActivity();
                } else if (position == 6){
                    startReportActivity();
                } else if (position == 7) {
                    startReviewActivity();
                }
            }
        });
    }

    private void initFunctionList() {
        ArrayList<FunctionBean> functionList = new ArrayList<>();
        // The bound 8 matches the array lengths; index 7 is dropped for non-reviewers, giving 7
        // entries instead of 8.
        for (int i = 0; i < 8; i++) {
            // the approval entry is only shown to reviewers
            if (i == 7){
                if(!checkIsReviewer()){
                    continue;
                }
            }
            // Titles are resolved to strings here through the activity, so this needs the fragment
            // to be attached.
            FunctionBean functionItem = new FunctionBean(mFunctionIconResIds[i], getActivity().getString(mFunctionTitleResIds[i]), 1);
            functionList.add(functionItem);
        }
        mFunctionAdapter.addItems(functionList);
    }

    private void startPrePolicyActivity(){
        Intent intent = new Intent(getActivity(), PrePolicyActivity.class);
        startActivity(intent);
    }

    private void startApplyAgentActivity(){

        // With no user info nothing happens at all. Status "1" or "2" opens ApplyAgentActivity
        // with request_type 1, "3" asks for confirmation before opening ImproveAgentInfoActivity,
        // and any other status shows a tip dialog whose callback ignores the result.
        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if(userInfoBean != null) {
            String status = userInfoBean.getStatus();
            if (status.equals("1") || status.equals("2")) {
                Intent intent = new Intent(getActivity(), ApplyAgentActivity.class);
                intent.putExtra("request_type", 1);
                startActivity(intent);
            } else if (status.equals("3")) {
                DialogUtils.dialogBuilder(getActivity(), null, getString(R.string.company_report_status_tip), new DialogCallBack() {
                    @Override
                    public void callBack(boolean state) {
                        if (state) {
                            // getActivity() is read when the dialog button is pressed, not when
                            // the dialog was built.
                            Intent targetIntent = new Intent(getActivity(), ImproveAgentInfoActivity.class);
                            getActivity().startActivity(targetIntent);
                        }
                    }
                });
            } else {
                DialogUtils.dialogBuilder(getActivity(), getString(R.string.company_report_review_tip), new DialogCallBack() {
                    @Override
                    public void callBack(boolean state) {

                    }
                });
            }
        }

    }
    private void startProductActivity(){
        Intent intent = new Intent(getActivity(), MyProductActivity.class);
        startActivity(intent);
    }

    private void startReportActivity(){
        Intent intent = new Intent(getActivity(), MyReportActivity.class);
        startActivity(intent);
    }

    private void startOrderActivity(){
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        startActivity(intent);
    }

    private void startReviewActivity(){
        Intent intent = new Intent(getActivity(), MyReviewActivity.class);
        startActivity(intent);
    }

    /**
     * True only when a user is present and its role is exactly "1", "2" or "3"; no user gives
     * false. It is checked once, while the grid is filled.
     */
    private boolean checkIsReviewer(){
        boolean result = false;
        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if(userInfoBean != null && (userInfoBean.getRole().equals("1")||
                                    userInfoBean.getRole().equals("2")||
                                    userInfoBean.getRole().equals("3"))){
            result = true;
        }
        return result;
    }

    private void startCompanyReportActivity(){
        // Stricter than startApplyAgentActivity: only status "1" opens CompanyReportActivity, so
        // status "2" falls through to the unreleased-function dialog, while "3" offers the same
        // switch to ImproveAgentInfoActivity.
        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if (userInfoBean != null) {
            String status = userInfoBean.getStatus();
            if (status.equals("1")) {
                Intent intent = new Intent(getActivity(), CompanyReportActivity.class);
                startActivity(intent);
            } else if (status.equals("3")) {
                DialogUtils.dialogBuilder(getActivity(), null, getString(R.string.company_report_status_tip), new DialogCallBack() {
                    @Override
                    public void callBack(boolean state) {
                        if (state) {
                            Intent targetIntent = new Intent(getActivity(), ImproveAgentInfoActivity.class);
                            getActivity().startActivity(targetIntent);
                        }
                    }
                });
            } else {
                DialogUtils.dialogBuilder(getActivity(), getString(R.string.unrelease_function), new DialogCallBack() {
                    @Override
                    public void callBack(boolean state) {

                    }
                });
            }
        }
    }

    private void startAgentActivity(){
        Intent intent = new Intent(getActivity(), MyAgentActivity.class);
        startActivity(intent);
    }

    @Override
    public void updateFunctionBanner(final List<HomeBannerBean> beans) {
        // Every page gets a holder built with the same home_banner1 mipmap; the beans list
        // supplies the pages, two drawables serve as unselected and selected indicator dots, and a
        // page click opens UserProtocolActivity with that bean's URL.
        mTopBanner.setPages(new CBViewHolderCreator<LoopViewHolder>() {
            @Override
            public LoopViewHolder createHolder() {
                return new LoopViewHolder(R.mipmap.home_banner1);
            }
        }, beans).setPageIndicator(new int[]{R.drawable.dot_new_home_normal, R.drawable.dot_new_home_selected}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
                // position indexes the beans list passed in, so a later call replaces both the
                // pages and the list these clicks read from.
                intent.putExtra("protocol_url", beans.get(position).getUrl());
                startActivity(intent);
            }
        });
        // Pages advance every 5000 ms, i.e. every five seconds.
        mTopBanner.startTurning(5000);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets mTopBanner, mFunctionRecycleView and rl_topbanner to null, so any later
        // updateFunctionBanner call on this fragment would hit a null banner.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected Class<FunctionPresenter> getPresenterClass() {
        return FunctionPresenter.class;
    }

    @Override
    protected Class<IFunctionView> getViewClass() {
        return IFunctionView.class;
    }
}
