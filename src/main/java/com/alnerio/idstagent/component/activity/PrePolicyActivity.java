/*
 * Shows a paged list of preferential policies that can be filtered by brand, category, two
 * single-choice options (Yjbz and Yjjs) and a search keyword. The filter values sit in fields and
 * are passed to PrePolicyPresenter.requestPrePolicy on every refresh, load-more, sort, drawer
 * confirm and search. The presenter replies through updatePolicyList, updateProductList and
 * finishRefreshOrLoadMore. One right-side drawer and one ProductSelectAdapter serve all four
 * filters. The presenter's select code records which filter the drawer is showing, and the reply
 * and confirm handlers branch on it.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alnerio.idstagent.component.adapter.PrePolicyAdapter;
import com.alnerio.idstagent.component.adapter.ProductSelectAdapter;
import com.alnerio.idstagent.component.view.IPrePolicyView;
import com.alnerio.idstagent.component.widget.SearchView;
import com.alnerio.idstagent.component.widget.XRefreshLayout.RefreshLoadMoreLayout;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.PrePolicyPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.dialog.DialogCallBack;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh layout's callback and the search panel's listener, so
 * all three call back into this one instance.
 */
public class PrePolicyActivity
        extends BaseActivity<PrePolicyPresenter, IPrePolicyView>
        implements IPrePolicyView, RefreshLoadMoreLayout.CallBack, SearchView.SearchViewListener {

    @Bind( R.id.policy_drawer_layout )
    DrawerLayout mDrawerLayout;

    @Bind( R.id.policy_list_layout )
    RefreshLoadMoreLayout mPolicyListLayout;

    @Bind( R.id.policy_recycler_view )
    RecyclerView mPolicyRecyclerView;

    @Bind( R.id.drawer_layout_title )
    TextView mDrawerTitle;

    @Bind( R.id.product_select_recycler_view )
    RecyclerView mProductSelectRecyclerView;

    @Bind( R.id.policy_company_record_area )
    RelativeLayout mRecordArea;
    @Bind( R.id.my_agent_parent )
    LinearLayout mParent;

    private PrePolicyAdapter mPolicyAdapter;

    private ProductSelectAdapter mProductAdapter;


    /**
     * Filter values sent with every policy request. They start empty and are replaced, on drawer
     * confirm, by the comma-joined ids that getSelectItem builds.
     */
    private String mProductBrand      = "";
    private String mProductCategory   = "";
    /**
     * Cached options for each drawer. An empty list makes the drawer ask the presenter, and
     * updateProductList stores the reply here so that later openings reuse it.
     */
    private List<ProductSelectBean> mProductBrandList    = new ArrayList<>();
    private List<ProductSelectBean> mProductCategoryList = new ArrayList<>();
    private List<ProductSelectBean> mProductYjlist = new ArrayList<>();;
    private List<ProductSelectBean> mProductYjjslist = new ArrayList<>();;
    private SearchView mSearchView;
    private String mKeyWord = "";
    private String comsi_guarantee = "";
    private String reserve_settlement = "";
    private String mProductYjzc = "";

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_prepolicy );
        ButterKnife.bind( this );
        initPrePolicyView();
    }

    private void initPrePolicyView () {
        setBackArrowVisible( View.VISIBLE );
        setMenuVisible(View.VISIBLE);
        setBackArrowDrawable( R.mipmap.icon_back_red );
        // The search panel is built in code inside mParent and stays hidden until onMenuClick
        // shows it.
        mSearchView = new SearchView(this);
        mSearchView.setSearchViewListener(this);
        mParent.addView(mSearchView);
        mParent.setVisibility(View.GONE);
        showTitle( R.string.preferential_policy_title );
        // Reading the intent keyword before onRefresh below makes the very first request already
        // carry it.
        processHomeSearch();
        mPolicyAdapter = new PrePolicyAdapter( this );
        // Only load-more is enabled on the list layout; the first page comes from the direct
        // onRefresh call a few lines later.
        mPolicyListLayout.init(
                new RefreshLoadMoreLayout.Config( this ).canLoadMore(
                        true ).canRefresh( false ) );
        mPolicyRecyclerView.setOverScrollMode( RecyclerView.OVER_SCROLL_NEVER );
        mPolicyRecyclerView.setLayoutManager(
                new LinearLayoutManager( this ) );
        mPolicyRecyclerView.setAdapter( mPolicyAdapter );
        onRefresh();
        mPolicyAdapter.setOnItemClickListener( new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick ( View view , int position ) {
                showPolicyDetail( position );
            }
        } );
        initProductSelectView();
        // While the drawer is open the menu, which opens the search panel through onMenuClick, is
        // disabled; closing the drawer enables it again.
        mDrawerLayout.addDrawerListener( new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide ( View drawerView , float slideOffset ) {

            }

            @Override
            public void onDrawerOpened ( View drawerView ) {
                setMenuEnabled( false );
            }

            @Override
            public void onDrawerClosed ( View drawerView ) {
                setMenuEnabled( true );
            }

            @Override
            public void onDrawerStateChanged ( int newState ) {

            }
        } );
    }

    private void processHomeSearch () {
        // The keyword extra is taken only when it is non-empty, otherwise mKeyWord keeps its
        // initial empty string.
        Intent fromIntent = getIntent();
        if ( fromIntent != null && !TextUtils.isEmpty(
                fromIntent.getStringExtra( "keyword" ) ) ) {
            mKeyWord = fromIntent.getStringExtra( "keyword" );
        }
    }

    private void initProductSelectView () {
        mProductAdapter = new ProductSelectAdapter( this );
        mProductSelectRecyclerView.setLayoutManager(
                new LinearLayoutManager( this ) );
        mProductSelectRecyclerView.setOverScrollMode(
                RecyclerView.OVER_SCROLL_NEVER );
        mProductSelectRecyclerView.setAdapter(mProductAdapter);
        // This no-op listener covers the brand and category drawers; the single-select drawers
        // install their own listener and replace it, and the brand and category drawers take the
        // rows' taps back from them.
        mProductAdapter.setOnItemClickListener(
                new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick ( View view , int position ) {

                    }
                } );
    }

    /**
     * The tapped bean is handed over through the ISApplicationInfo singleton rather than the
     * intent; the intent carries only POLICY_CODE as request_code.
     */
    private void showPolicyDetail ( int position ) {
        ISApplicationInfo.getInstance().setSelectedPolicy(
                mPolicyAdapter.getContentList().get( position ) );
        Intent intent = new Intent( this , PolicyDetailActivity.class );
        intent.putExtra( "request_code" , ResourceUtils.POLICY_CODE );
        startActivity( intent );
    }

    @Override
    public void onRefresh () {
        // The presenter is reset and then asked with true as the first argument; onLoadMore makes
        // the same call with false and without the reset.
        mPresenter.resetPolicyData();
        mPresenter.requestPrePolicy( true , mProductBrand , mProductCategory ,
                mKeyWord , mProductYjzc, reserve_settlement );
    }

    @Override
    public void onLoadMore () {
        mPresenter.requestPrePolicy( false , mProductBrand , mProductCategory ,
                mKeyWord , mProductYjzc, reserve_settlement );
    }

    @OnClick( R.id.policy_sale_text )
    public void onPolicySaleClick () {
        // Each tap resets the presenter, changes its sort order and reloads from the first request
        // with the current filters unchanged.
        mPresenter.resetPolicyData();
        mPresenter.updateSortOrder();
        mPresenter.requestPrePolicy( true , mProductBrand , mProductCategory ,
                mKeyWord , mProductYjzc , reserve_settlement );
    }

    @OnClick( R.id.policy_band_text )
    public void onPolicyBandClick () {
        // Multi-select brand drawer. It shows the cached list or asks the presenter for one, and
        // clears any single-select listener left by the Yjbz or Yjjs drawer. The select code is
        // set last; updateProductList and onDrawerConfirmClick branch on it.
        mDrawerLayout.openDrawer( Gravity.RIGHT );
        mProductAdapter.setSingleSelect(false);
        mProductAdapter.setOnItemClickListener( null );
        mDrawerTitle.setText( R.string.preferential_policy_brand );
        if ( mProductBrandList.size() > 0 ) {
            mProductAdapter.addItems( mProductBrandList );
        } else {
            mPresenter.requestProductBrand();
        }
        mPresenter.updateSelectCode( PrePolicyPresenter.BRAND_SELECT_CODE );
    }

    @OnClick( R.id.policy_kind_text )
    public void onPolicyKindClick () {
        // Same flow as onPolicyBandClick, but with the category cache, request and select code.
        mDrawerLayout.openDrawer( Gravity.RIGHT );
        mProductAdapter.setSingleSelect(false);
        mProductAdapter.setOnItemClickListener( null );
        mDrawerTitle.setText( R.string.preferential_policy_kind );
        if ( mProductCategoryList.size() > 0 ) {
            mProductAdapter.addItems( mProductCategoryList );
        } else {
            mPresenter.requestProductCategory();
        }
        mPresenter.updateSelectCode( PrePolicyPresenter.CATEGORY_SELECT_CODE );
    }


    @OnClick( R.id.policy_yjbz_text )
    public void onPolicyYjbzClick () {
        // Resetting the index to 0 makes row 0 the row the listener first unchecks. For example,
        // tapping row 2 and then row 4 unchecks row 0 and checks row 2 (index 2), then unchecks
        // row 2 and checks row 4 (index 4).
        selectPosition = 0;
        mDrawerLayout.openDrawer( Gravity.RIGHT );
        mDrawerTitle.setText( "佣金保障" );
        mProductAdapter.setSingleSelect(true);
        if ( mProductYjlist.size() > 0 ) {
            mProductAdapter.addItems( mProductYjlist );
        } else {
            mPresenter.requestProductYj();
        }
        // Clears the checked flag on every cached bean, after the list has been handed to the
        // adapter.
        for ( int i = 0; i < mProductYjlist.size(); i++ ) {
            mProductYjlist.get(i).setChecked(false);
        }
        mProductAdapter.setOnItemClickListener(
                new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick ( View view , int position ) {

                        // A repeat tap on the current row just checks it again; any other tap
                        // unchecks the previous row first, so this listener keeps one checked row.
                        if ( position == selectPosition ) {
                            mProductAdapter.getContentList()
                                    .get( position )
                                    .setChecked( true );
                            mProductAdapter.notifyDataSetChanged();
                            selectPosition = position;
                        } else {
                            mProductAdapter.getContentList()
                                    .get( selectPosition )
                                    .setChecked( false );
                            mProductAdapter.getContentList()
                                    .get( position )
                                    .setChecked( true );
                            mProductAdapter.notifyDataSetChanged();
                            selectPosition = position;
                        }
                    }
                } );
        mPresenter.updateSelectCode( PrePolicyPresenter.YJ_SELECT_CODE );
    }
    /**
     * Row index last checked in the Yjbz drawer (selectPosition) and in the Yjjs drawer
     * (selectPositionjs).
     */
    int selectPosition;
    int selectPositionjs;
    @OnClick( R.id.policy_yjjs_text )
    public void onPolicyYjjsClick () {
        // Same single-select flow as onPolicyYjbzClick, using the Yjjs cache, selectPositionjs and
        // YJJS_SELECT_CODE; here the index is reset after the list is shown.
        mDrawerLayout.openDrawer( Gravity.RIGHT );
        mDrawerTitle.setText( "佣金结算" );
        mProductAdapter.setSingleSelect(true);
        if ( mProductYjjslist.size() > 0 ) {
            mProductAdapter.addItems( mProductYjjslist );
        } else {
            mPresenter.requestProductYjjs();
        }
        for ( int i = 0; i < mProductYjjslist.size(); i++ ) {
            mProductYjjslist.get(i).setChecked(false);
        }
        selectPositionjs = 0;
        mProductAdapter.setOnItemClickListener(
                new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick ( View view , int position ) {

                        if ( position == selectPositionjs ) {
                            mProductAdapter.getContentList()
                                    .get( position )
                                    .setChecked( true );
                            mProductAdapter.notifyDataSetChanged();
                            selectPositionjs= position;
                        } else {
                            mProductAdapter.getContentList()
                                    .get( selectPositionjs )
                                    .setChecked( false );
                            mProductAdapter.getContentList()
                                    .get( position )
                                    .setChecked( true );
                            mProductAdapter.notifyDataSetChanged();
                            selectPositionjs = position;
                        }
                    }
                } );
        mPresenter.updateSelectCode( PrePolicyPresenter.YJJS_SELECT_CODE );
    }


    @OnClick( R.id.policy_company_record_area )
    public void onCompanyRecordClick () {
        // With no user info nothing happens. Status "1" opens CompanyReportActivity, status "3"
        // shows a tip dialog, and any other status shows the unreleased-function dialog.
        UserInfoBean userInfoBean =
                ISApplicationInfo.getInstance().getUserInfo();
        if ( userInfoBean != null ) {
            String status = userInfoBean.getStatus();
            if ( status.equals( "1" ) ) {
                Intent intent = new Intent( this , CompanyReportActivity.class );
                startActivity( intent );
            } else if ( status.equals( "3" ) ) {
                DialogUtils.dialogBuilder( this , null ,
                        getString( R.string.company_report_status_tip ) ,
                        new DialogCallBack() {
                            @Override
                            public void callBack ( boolean state ) {
                                // Only a true callback state opens ImproveAgentInfoActivity; false
                                // just lets the dialog close.
                                if ( state ) {
                                    //跳转到完善页面
                                    Intent targetIntent = new Intent( PrePolicyActivity
                                            .this , ImproveAgentInfoActivity.class );
                                    PrePolicyActivity.this.startActivity( targetIntent );

                                }
                            }
                        } );
            } else {
                DialogUtils.dialogBuilder( this ,
                        getString( R.string.unrelease_function ) ,
                        new DialogCallBack() {
                            @Override
                            public void callBack ( boolean state ) {

                            }
                        } );
            }
        }

    }

    @OnClick( R.id.drawer_layout_cancel_btn )
    public void onDrawerCancelClick () {
        // Cancel closes the drawer without reading the checked rows, so the filter fields and the
        // list stay as they were.
        mDrawerLayout.closeDrawers();
    }

    @OnClick( R.id.drawer_layout_confirm_btn )
    public void onDrawerConfirmClick () {
        // The confirmed ids go into the field matching the select code, then a first request runs
        // with all filters. For example, brand rows with ids 3 and 7 checked set mProductBrand to
        // "3,7".
        mDrawerLayout.closeDrawers();
        mPresenter.resetPolicyData();
        if ( mPresenter.getSelectCode() == PrePolicyPresenter.BRAND_SELECT_CODE ) {
            mProductBrand = getSelectItem();
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.CATEGORY_SELECT_CODE ) {
            mProductCategory = getSelectItem();
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.YJ_SELECT_CODE ) {
            mProductYjzc = getSelectItem();
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.YJJS_SELECT_CODE ) {
            reserve_settlement = getSelectItem();
        }
        mPresenter.requestPrePolicy( true , mProductBrand , mProductCategory ,
                mKeyWord , mProductYjzc , reserve_settlement );
    }

    /**
     * Walks the adapter's current rows and joins the checked ids with commas, then cuts the
     * trailing comma. Ids 5 and 9 give "5,9," and then "5,9"; with nothing checked the result is
     * "" via substring(0, 0).
     */
    private String getSelectItem () {
        String str = "";
        for ( int j = 0; j < mProductAdapter.getContentList().size(); j++ ) {
            ProductSelectBean bean = mProductAdapter.getContentList().get( j );
            if ( bean.isChecked() ) {
                str += bean.getId() + ",";
            }
        }
        return str.substring( 0 , str.length() > 0 ? str.length() - 1 : 0 );
    }

    @Override
    protected void onDestroy () {
        // Unbinding before super.onDestroy nulls the bound view fields while the activity is still
        // tearing down.
        ButterKnife.unbind( this );
        super.onDestroy();
    }

    @Override
    protected Class<PrePolicyPresenter> getPresenterClass () {
        return PrePolicyPresenter.class;
    }

    @Override
    protected Class<IPrePolicyView> getViewClass () {
        return IPrePolicyView.class;
    }

    @Override
    public void updatePolicyList ( List<PolicyBean> beanList ,
                                   boolean isRefresh ) {
        // isRefresh chooses addItems for a first page and appendItems for the pages that follow.
        if ( isRefresh ) {
            mPolicyAdapter.addItems( beanList );
        } else {
            mPolicyAdapter.appendItems( beanList );
        }
    }

    @Override
    public void finishRefreshOrLoadMore () {
        // Both stops are called because the callback does not say whether a refresh or a load-more
        // was running.
        mPolicyListLayout.stopRefresh();
        mPolicyListLayout.stopLoadMore();
    }

    @Override
    public void updateProductList ( List<ProductSelectBean> beanList ) {

        // The reply is cached under the filter the select code names, then shown. A code that
        // matches none of the four still shows the list but caches nothing.
        if ( mPresenter.getSelectCode() == PrePolicyPresenter.BRAND_SELECT_CODE ) {
            mProductBrandList = beanList;
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.CATEGORY_SELECT_CODE ) {
            mProductCategoryList = beanList;
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.YJ_SELECT_CODE ) {
            mProductYjlist = beanList;
        } else if ( mPresenter.getSelectCode() == PrePolicyPresenter.YJJS_SELECT_CODE ) {
            mProductYjjslist = beanList;
        }
        mProductAdapter.addItems( beanList );
    }

    @Override
    public void onMenuClick() {
        // The menu clears the search text and reveals the panel that initPrePolicyView hid.
        mSearchView.setEditEmpty();
        mParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchClick(String searchStr) {
        // A search stores the keyword, sets the presenter's page to 1 instead of calling
        // resetPolicyData, requests with all current filters, and hides the panel.
        mKeyWord = searchStr;
        mPresenter.setPage(1);
        mPresenter.requestPrePolicy( true , mProductBrand , mProductCategory ,
                mKeyWord , mProductYjzc , reserve_settlement );
        mParent.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick() {
        // Cancelling only hides the panel; mKeyWord keeps the last searched value.
        mParent.setVisibility(View.GONE);
    }
}
