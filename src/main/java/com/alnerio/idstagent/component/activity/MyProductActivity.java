/*
 * Shows a paged, swipe-to-delete list of policy items and lets the user narrow it with a keyword
 * search and four filters chosen in a right-side drawer. Each filter label fills one shared
 * selection adapter, either from a per-filter cache or by asking the presenter to fetch rows. It
 * also records a select code in the presenter: 1 brand, 2 category, 3 yjbz, 4 yjjs. On confirm,
 * that code decides which filter string receives the comma-joined ids of the checked rows, and the
 * list is requested again with all six query values. The presenter answers through the
 * IMyProductView methods.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.NewestPolicyAdapter;
import com.alnerio.idstagent.component.adapter.ProductSelectAdapter;
import com.alnerio.idstagent.component.view.IMyProductView;
import com.alnerio.idstagent.component.widget.SearchView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.component.widget.swipemenu.SwipeMenuOnClickListener;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.presenter.MyProductPresenter;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品
 */
public class MyProductActivity extends BaseActivity<MyProductPresenter, IMyProductView>
        implements IMyProductView, RefreshLoadMoreLayout.CallBack, SearchView.SearchViewListener {

    @Bind(R.id.policy_drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.policy_recycler_view)
    RecyclerView mPolicyRecyclerView;
    private NewestPolicyAdapter mPolicyAdapter;
    @Bind(R.id.policy_list_layout)
    RefreshLoadMoreLayout mPolicyListLayout;
    @Bind(R.id.drawer_layout_title)
    TextView mDrawerTitle;
    @Bind(R.id.product_select_recycler_view)
    RecyclerView mProductSelectRecyclerView;
    private ProductSelectAdapter mProductAdapter;

    @Bind(R.id.policy_company_record_area)
    RelativeLayout mRecordArea;

    @Bind(R.id.my_agent_parent)
    LinearLayout mParent;
    /**
     * Built in code and placed inside mParent, which stays hidden until the menu is tapped.
     */
    private SearchView mSearchView;

    /**
     * Query values sent with every list request. They start empty and change only when a drawer is
     * confirmed with the matching select code; each then holds the comma-joined ids from
     * getSelectItem.
     */
    private String mProductBrand = "";
    private String mProductCategory = "";
    private String mProductYjzc = "";
    private String reserve_settlement = "";
    /**
     * Per-filter row caches, replaced by updateProductList when a fetch returns. A non-empty cache
     * skips the fetch on later opens, and the rows keep their checked flags between opens.
     */
    private List<ProductSelectBean> mProductBrandList = new ArrayList<>();
    private List<ProductSelectBean> mProductCategoryList = new ArrayList<>();
    private List<ProductSelectBean> mProductYjlist = new ArrayList<>();
    private List<ProductSelectBean> mProductYjjslist = new ArrayList<>();

    /**
     * Search keyword, changed only by onSearchClick.
     */
    private String mKeyWord = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepolicy);
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);
        initPrePolicyView();
    }

    private void initPrePolicyView() {
        setBackArrowVisible(View.VISIBLE);
        setMenuVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);

        mSearchView = new SearchView(this);
        mSearchView.setSearchViewListener(this);
        mParent.addView(mSearchView);
        mParent.setVisibility(View.GONE);

        showTitle(R.string.function_item_my_product);
        mRecordArea.setVisibility(View.GONE);
        mPolicyAdapter = new NewestPolicyAdapter(this);
        mPolicyAdapter.setSwipeEnabled(true);

        // Pull-to-refresh is off, so the first page is loaded by calling onRefresh directly, and
        // further pages come through onLoadMore.
        mPolicyListLayout.init(new RefreshLoadMoreLayout.Config(this).canLoadMore(true).canRefresh(false));
        mPolicyRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPolicyRecyclerView.setAdapter(mPolicyAdapter);
        onRefresh();

        // The positions given here index mPolicyAdapter's content list, which showPolicyDetail and
        // deletePolicy read.
        mPolicyAdapter.setOnMenuItemClick(new SwipeMenuOnClickListener() {
            @Override
            public void onItemContentClick(int position) {
                Logger.d("onItem click-"+position);
                showPolicyDetail(position);
            }

            @Override
            public void onItemDeleteClick(int position) {
                deletePolicy(position);
            }
        });

        initProductSelectView();

        // Disables the menu while the drawer is open, so the search bar cannot be opened over it,
        // and enables it again when the drawer closes.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setMenuEnabled(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setMenuEnabled(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initProductSelectView() {
        mProductAdapter = new ProductSelectAdapter(this);
        mProductSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProductSelectRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mProductSelectRecyclerView.setAdapter(mProductAdapter);
        // Default listener for the multi-select drawers. The single-select drawers replace it when
        // they open, and the brand and category drawers take the rows' taps back from them.
        mProductAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    /**
     * The chosen item reaches the detail screen through the ISApplicationInfo singleton rather
     * than as an extra. Only the request code travels in the intent.
     */
    private void showPolicyDetail(int position) {
        Logger.d("showPolicyDetail-----");
        ISApplicationInfo.getInstance().setSelectedPolicy(mPolicyAdapter.getContentList().get(position));
        Intent mIntent = new Intent(this, PolicyDetailActivity.class);
        mIntent.putExtra("request_code", ResourceUtils.MY_PRODUCT_CODE);
        startActivity(mIntent);
    }

    /**
     * Nothing is removed locally here. The row disappears only when the presenter calls
     * finishDeletePolicy with the position passed on this line.
     */
    private void deletePolicy(int position) {
        String policyId = mPolicyAdapter.getContentList().get(position).getId();
        mPresenter.requestDeletePolicy(policyId, position);
    }

    @Override
    public void onRefresh() {
        mPresenter.resetPolicyData();
        mPresenter.requestMyPolicy(true, mProductBrand, mProductCategory, mKeyWord,mProductYjzc,reserve_settlement);
    }

    @Override
    public void onLoadMore() {
        mPresenter.requestMyPolicy(false, mProductBrand, mProductCategory, mKeyWord,mProductYjzc,reserve_settlement);
    }

    @OnClick(R.id.policy_sale_text)
    public void onPolicySaleClick() {
        mPresenter.resetPolicyData();
        mPresenter.updateSortOrder();
        mPresenter.requestMyPolicy(true, mProductBrand, mProductCategory, mKeyWord,mProductYjzc,reserve_settlement);

    }

    @OnClick(R.id.policy_band_text)
    public void onPolicyBandClick() {
        mProductAdapter.setSingleSelect(false);
        mProductAdapter.setOnItemClickListener(null);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerTitle.setText(R.string.preferential_policy_brand);
        if (mProductBrandList.size() > 0) {
            mProductAdapter.addItems(mProductBrandList);
        } else {
            mPresenter.requestProductBrand();
        }
        mPresenter.updateSelectCode(1);
    }

    @OnClick(R.id.policy_kind_text)
    public void onPolicyKindClick() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mProductAdapter.setSingleSelect(false);
        mProductAdapter.setOnItemClickListener(null);
        mDrawerTitle.setText(R.string.preferential_policy_kind);
        if (mProductCategoryList.size() > 0) {
            mProductAdapter.addItems(mProductCategoryList);
        } else {
            mPresenter.requestProductCategory();
        }
        mPresenter.updateSelectCode(2);
    }



    /**
     * Index of the checked row in the yjbz and yjjs drawers. Each is reset to 0 whenever its
     * drawer opens.
     */
    int selectPosition;
    int selectPositionjs;
    @OnClick(R.id.policy_yjbz_text)
    public void onPolicyYjbzClick() {
        selectPosition=0;
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerTitle.setText("佣金保障");
        mProductAdapter.setSingleSelect(true);
        if (mProductYjlist.size() > 0) {
            mProductAdapter.addItems(mProductYjlist);
        } else {
            mPresenter.requestProductYj();
        }
        // Clears the checked flag on every cached row, discarding the last choice. On a first open
        // the cache is still empty, so nothing is cleared.
        for (int i=0;i<mProductYjlist.size();i++){
            mProductYjlist.get(i).setChecked(false);
        }
        mProductAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // When the tapped row is already the stored one, only that row is checked.
                // Otherwise the stored row is unchecked first, so at most one row keeps a check
                // from these taps.
                if (position==selectPosition) {
                    mProductAdapter.getContentList().get(position).setChecked(true);
                    mProductAdapter.notifyDataSetChanged();
                    selectPosition = position;
                }else {
                    mProductAdapter.getContentList().get(selectPosition).setChecked(false);
                    mProductAdapter.getContentList().get(position).setChecked(true);
                    mProductAdapter.notifyDataSetChanged();
                    selectPosition = position;
                }
            }

        });
        mPresenter.updateSelectCode(3);
    }

    @OnClick(R.id.policy_yjjs_text)
    public void onPolicyYjjsClick() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerTitle.setText("佣金结算");
        mProductAdapter.setSingleSelect(true);
        if (mProductYjjslist.size() > 0) {
            mProductAdapter.addItems(mProductYjjslist);
        } else {
            mPresenter.requestProductYjjs();
        }
        for (int i=0;i<mProductYjjslist.size();i++){
            mProductYjjslist.get(i).setChecked(false);
        }
        selectPositionjs=0;
        mProductAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position==selectPositionjs) {
                    mProductAdapter.getContentList().get(position).setChecked(true);
                    mProductAdapter.notifyDataSetChanged();
                    selectPositionjs = position;
                }else {
                    mProductAdapter.getContentList().get(selectPositionjs).setChecked(false);
                    mProductAdapter.getContentList().get(position).setChecked(true);
                    mProductAdapter.notifyDataSetChanged();
                    selectPositionjs = position;
                }
            }
        });
        mPresenter.updateSelectCode(4);
    }

    @OnClick(R.id.drawer_layout_cancel_btn)
    public void onDrawerCancelClick() {
        mDrawerLayout.closeDrawers();
    }

    @OnClick(R.id.drawer_layout_confirm_btn)
    public void onDrawerConfirmClick() {
        mDrawerLayout.closeDrawers();
        mPresenter.resetPolicyData();
        int selectCode = mPresenter.getSelectCode();
        if (selectCode == 1) {
            mProductBrand = getSelectItem();
        } else if (mPresenter.getSelectCode() == 2) {
            mProductCategory = getSelectItem();
        }else if (mPresenter.getSelectCode() == 3){
            mProductYjzc = getSelectItem();
        }else if (mPresenter.getSelectCode() == 4){
            reserve_settlement = getSelectItem();
        }
        mPresenter.requestMyPolicy(true, mProductBrand, mProductCategory, mKeyWord,mProductYjzc,reserve_settlement);
    }

    /**
     * Joins the ids of checked rows, each followed by a comma. Example: rows with ids 3 and 7
     * checked give "3,7," and then "3,7".
     */
    private String getSelectItem() {
        String result = "";
        for (int i = 0; i < mProductAdapter.getContentList().size(); i++) {
            ProductSelectBean selectBean = mProductAdapter.getContentList().get(i);
            if (selectBean.isChecked()) {
                result += selectBean.getId() + ",";
            }
        }
        // The length check keeps an empty result at "" instead of calling substring with -1; an
        // empty string clears that filter.
        return result.substring(0, result.length() > 0 ? result.length() - 1 : 0);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass teardown, so the view fields are null from here on.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected Class<MyProductPresenter> getPresenterClass() {
        return MyProductPresenter.class;
    }

    @Override
    protected Class<IMyProductView> getViewClass() {
        return IMyProductView.class;
    }

    @Override
    public void updatePolicyList(List<PolicyBean> list, boolean isRefresh) {
        if (isRefresh) {
            mPolicyAdapter.addItems(list);
        } else {
            mPolicyAdapter.appendItems(list);
        }
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Stops both indicators because this callback does not say which kind of load has
        // finished.
        mPolicyListLayout.stopRefresh();
        mPolicyListLayout.stopLoadMore();
    }

    @Override
    public void updateProductList(List<ProductSelectBean> list) {
        if (mPresenter.getSelectCode() == 1) {
            mProductBrandList = list;
        } else if (mPresenter.getSelectCode() == 2) {
            mProductCategoryList = list;
        } else if (mPresenter.getSelectCode() == 3){
            mProductYjlist = list;
        } else if (mPresenter.getSelectCode() == 4){
            mProductYjjslist = list;
        }
        mProductAdapter.addItems(list);
    }

    @Override
    public void finishDeletePolicy(int position) {
        mPolicyAdapter.remove(position);
        mPolicyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick() {
        mSearchView.setEditEmpty();
        mParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchClick(String searchStr) {
        mKeyWord = searchStr;
        mPresenter.setPage(1);
        mPresenter.requestMyPolicy(true, mProductBrand, mProductCategory, mKeyWord,mProductYjzc,reserve_settlement);

        mParent.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick() {
        mParent.setVisibility(View.GONE);
    }
}
