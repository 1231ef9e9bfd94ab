/*
 * Drives the home screen: a top banner sized from the screen width, six category tabs, a list of
 * entries for the selected category, a search box and a newest-policy view. onCreateView binds the
 * views, configures the banner height, search box and category list, then asks the presenter for
 * home data, the category index and the banner; results come back through the IHomeView methods.
 * updateCateIndex fills the six tab labels, stores their category ids and selects the first tab,
 * and every tab selection asks the presenter for that category's list, which updateCateIndexList
 * shows. Tapping a list entry stores it in the ISApplicationInfo singleton and opens its detail
 * screen if a user is logged in; tapping a banner page opens its URL, and the search action opens
 * a search screen with the typed keyword.
 */
package com.alnerio.idstagent.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.PolicyDetailActivity;
import com.alnerio.idstagent.component.activity.PrePolicyActivity;
import com.alnerio.idstagent.component.activity.UserProtocolActivity;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.HomeIndexcateAdapter;
import com.alnerio.idstagent.component.adapter.HomeRecommendAdapter;
import com.alnerio.idstagent.component.view.IHomeView;
import com.alnerio.idstagent.component.widget.NewestPolicyView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;
import com.alnerio.idstagent.component.widget.loopviewpager.LoopViewHolder;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.CBViewHolderCreator;
import com.alnerio.idstagent.component.widget.loopviewpager.listener.OnItemClickListener;
import com.alnerio.idstagent.model.bean.CateIndexBean;
import com.alnerio.idstagent.model.bean.CateIndexListBean;
import com.alnerio.idstagent.model.bean.HomeBannerBean;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.RecommendBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.HomePresenter;
import com.alnerio.idstagent.utils.ResourceUtils;

import java.util.List;

/**
 * Of the two callback interfaces, only the refresh and editor-action callbacks do work; load-more
 * is empty.
 */
public class HomeFragment extends BaseFragment <HomePresenter, IHomeView> implements IHomeView,
        RefreshLoadMoreLayout.CallBack, TextView.OnEditorActionListener {

    /**
     * The bound fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.home_top_banner)
    ConvenientBanner<HomeBannerBean> mTopBanner;
    @Bind(R.id.home_recommend_recycler_view)
    RecyclerView mRecommendRecyclerView;
    @Bind(R.id.home_recommend_indexcate_view)
    RecyclerView mRecommendListRecyclerView;
    @Bind(R.id.home_newest_policy_layout)
    NewestPolicyView mNewestPolicyView;
    @Bind(R.id.home_edit_text)
    EditText mHomeEdit;
    @Bind(R.id.rl_topbanner)
    RelativeLayout rl_topbanner;
    @Bind(R.id.index_one)
    TextTabView indexone;
    @Bind(R.id.index_two)
    TextTabView indextwo;
    @Bind(R.id.index_three)
    TextTabView indexthree;
    @Bind(R.id.index_four)
    TextTabView indexfour;
    @Bind(R.id.index_five)
    TextTabView indexfive;
    @Bind(R.id.index_six)
    TextTabView indexsix;

    private HomeRecommendAdapter mRecommendAdapter;
    /**
     * Created in initHomeView and shared by the list click listener and updateCateIndexList.
     */
    private HomeIndexcateAdapter homeIndexcateAdapter;


    /**
     * Category ids for the six tabs, in tab order; they stay null until updateCateIndex runs, so a
     * tab click before then passes null to requestCateIndexList.
     */
    String firstcate,seccate,thridcate,fourcate,fivecate,sixcate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters and the fragment
        // manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initHomeView, which touches the bound views.
        ButterKnife.bind(this, view);
        initHomeView();
        // The three requests are only started here; each result arrives later through its matching
        // update method.
        mPresenter.initHome();
        mPresenter.requestCateIndex();
        mPresenter.requestHomeBanner();
        return view;
    }

    private void initHomeView() {
        //get width of screen
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        //banner spans the screen width, height is half of it
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_topbanner.getLayoutParams();
        linearParams.height = width/2;
        linearParams.width = width;

        rl_topbanner.setLayoutParams(linearParams);


        // Routes keyboard actions from the search box to onEditorAction.
        mHomeEdit.setOnEditorActionListener(this);

        // Removes the over-scroll edge effect on the category list.
        mRecommendListRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecommendListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeIndexcateAdapter = new HomeIndexcateAdapter(getActivity());
        mRecommendListRecyclerView.setAdapter(homeIndexcateAdapter);

        homeIndexcateAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current content list, so it matches the row the
                // user tapped.
                CateIndexListBean bean = homeIndexcateAdapter.getContentList().get(position);
                showPolicyDetail(bean);
            }
        });

    }

    /**
     * Copies only id, brand name and policy name into a new PolicyBean; it is stored globally
     * before the login check, so it is set even when the user is sent to log in instead.
     */
    private void showPolicyDetail(CateIndexListBean bean ) {
        PolicyBean policyBean = new PolicyBean();
        policyBean.setId(bean.getId());
        policyBean.setBrandName(bean.getBrand_name());
        policyBean.setCategName(bean.getPolicy_name());
        ISApplicationInfo.getInstance().setSelectedPolicy(policyBean);

        if (checkLogin()) {
            Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
            // The request code extra tells the detail screen which flow opened it.
            intent.putExtra("request_code", ResourceUtils.POLICY_CODE);
            getActivity().startActivity(intent);
        }
    }

    /**
     * A null user info means no one is logged in: the user sees a toast, is sent to login, and
     * false tells the caller not to continue.
     */
    public boolean checkLogin(){
        UserInfoBean userInfoBean = ISApplicationInfo.getInstance().getUserInfo();
        if(userInfoBean==null){
            showToast(R.string.no_login_tip);
            transferToLogin();
            return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the banner, not the category index or its list.
        mPresenter.requestHomeBanner();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void updateNewestPolicyList(List<PolicyBean> beanList, boolean isRefresh) {
        // isRefresh is passed through unchanged to the newest-policy view.
        mNewestPolicyView.addNewestPolicyItem(beanList, isRefresh);
        finishRefreshOrLoadMore();
    }

    @Override
    public void updateHomeBanner(final List<HomeBannerBean> beans) {
        // setPages returns the banner, which lets the indicator and click listener be chained;
        // every page holder is built with the same mipmap resource, and beans is final so the
        // click listener can index it.
        mTopBanner.setPages(new CBViewHolderCreator<LoopViewHolder>() {
            @Override
            public LoopViewHolder createHolder() {
                return new LoopViewHolder(R.mipmap.home_banner1);
            }
        }, beans).setPageIndicator(new int[]{R.drawable.dot_new_home_normal, R.drawable.dot_new_home_selected})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
                        // position indexes the same beans list passed to setPages, so the tapped
                        // page opens its own URL.
                        intent.putExtra("protocol_url", beans.get(position).getUrl());

                        startActivity(intent);
                    }
                });
        mTopBanner.startTurning(4000);
    }

    @Override
    public void updateRecommendPolicy(List<RecommendBean> beans) {
    }

    @Override
    public void finishRefreshOrLoadMore() {
    }

    @Override
    public void updateCateIndex(List<CateIndexBean> beans){
        // Needs at least six entries, or get throws IndexOutOfBoundsException; entries after the
        // sixth are ignored, and entry i gives both the label and the id of tab i+1.
        this.indexone.setTextString(beans.get(0).getName());
        this.indextwo.setTextString(beans.get(1).getName());
        this.indexthree.setTextString(beans.get(2).getName());
        this.indexfour.setTextString(beans.get(3).getName());
        this.indexfive.setTextString(beans.get(4).getName());
        this.indexsix.setTextString(beans.get(5).getName());
        this.firstcate  = beans.get(0).getId();
        this.seccate    = beans.get(1).getId();
        this.thridcate  = beans.get(2).getId();
        this.fourcate   = beans.get(3).getId();
        this.fivecate   = beans.get(4).getId();
        this.sixcate    = beans.get(5).getId();
        // The first tab is selected and loaded once its category id is known.
        indexone();
    }

    /**
     * Every caller passes exactly one true flag, so exactly one tab is highlighted.
     */
    private void  setTabViewSelected(boolean flag1,boolean flag2,boolean flag3,boolean flag4,boolean flag5,boolean flag6){
        indexone.setTextTabSelected(flag1);
        indextwo.setTextTabSelected(flag2);
        indexthree.setTextTabSelected(flag3);
        indexfour.setTextTabSelected(flag4);
        indexfive.setTextTabSelected(flag5);
        indexsix.setTextTabSelected(flag6);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class<IHomeView> getViewClass() {
        return IHomeView.class;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; false for any other action lets the default editor
        // handling run.
        if(actionId == EditorInfo.IME_ACTION_SEARCH ){
            Intent intent = new Intent(getActivity(), PrePolicyActivity.class);
            // The keyword is read into the intent before the text box is cleared further down, so
            // clearing does not lose it.
            intent.putExtra("keyword", mHomeEdit.getText().toString());
            startActivity(intent);

            hideInputMethod(getActivity(), mHomeEdit);

            mHomeEdit.setText("");

            return  true;
        }
        return false;
    }

    public void hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible again after being hidden.
        if(hidden==false){
            mPresenter.resetHomeData();
        }
    }

    @Override
    public void updateCateIndexList(List<CateIndexListBean> beans) {
        // An empty result hides the list entirely instead of showing an empty area.
        if(beans.size() == 0)
            mRecommendListRecyclerView.setVisibility(View.GONE);
        else{
            mRecommendListRecyclerView.setVisibility(View.VISIBLE);
            homeIndexcateAdapter.addItems(beans);
        }
    }

    /**
     * Called both by the binder's click listener and by updateCateIndex; it highlights this tab,
     * then requests the list for its stored category id.
     */
    @OnClick(R.id.index_one)
    public void indexone(){
        setTabViewSelected(true,false,false,false,false,false);
        mPresenter.requestCateIndexList(firstcate);
    }
    @OnClick(R.id.index_two)
    public void indextwo(){
        setTabViewSelected(false,true,false,false,false,false);
        mPresenter.requestCateIndexList(seccate);
    }
    @OnClick(R.id.index_three)
    public void indexthree(){
        setTabViewSelected(false,false,true,false,false,false);
        mPresenter.requestCateIndexList(thridcate);
    }
    @OnClick(R.id.index_four)
    public void indexfour(){
        setTabViewSelected(false,false,false,true,false,false);
        mPresenter.requestCateIndexList(fourcate);
    }
    @OnClick(R.id.index_five)
    public void indexfive(){
        setTabViewSelected(false,false,false,false,true,false);
        mPresenter.requestCateIndexList(fivecate);
    }
    @OnClick(R.id.index_six)
    public void indexsix(){
        setTabViewSelected(false,false,false,false,false,true);
        mPresenter.requestCateIndexList(sixcate);
    }
}
