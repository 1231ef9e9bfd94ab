/*
 * Lets the user pick one product brand or category and hands the choice back to the calling
 * screen. The "request_flag" intent extra chooses which list the presenter fetches, and the
 * presenter delivers it through updateProductList into a single-select adapter. A tap puts the
 * item's id and name into a result intent, with a result code that again depends on the stored
 * flag, and closes the activity. Views are bound and the adapter is built before the request is
 * sent.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.adapter.CommonRecyclerAdapter;
import com.alnerio.idstagent.component.adapter.ProductSelectAdapter;
import com.alnerio.idstagent.component.view.IProductSelectView;
import com.alnerio.idstagent.model.bean.ProductSelectBean;
import com.alnerio.idstagent.presenter.ProductSelectPresenter;

import java.util.List;

public class ProductSelectActivity extends BaseActivity<ProductSelectPresenter, IProductSelectView>
        implements IProductSelectView {
    @Bind(R.id.product_recycler_view)
    RecyclerView mProductSelectRecyclerView;

    private ProductSelectAdapter mProductAdapter;
    /**
     * Read in handleProductRequest and read again on click; for any value other than 0 or 1, no
     * request is sent and a click closes the screen without setting a result.
     */
    private int mRequestFlag = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_select);
        // Must run before initProductView, which uses the bound recycler view.
        ButterKnife.bind(this);

        initProductView();
        // Sent after the adapter exists, so a presenter reply through updateProductList has an
        // adapter to fill.
        handleProductRequest();
    }

    /**
     * 读取商品信息的请求标识（品牌、分类）并针对相应标识发送请求
     */
    private void handleProductRequest() {
        mRequestFlag = getIntent().getIntExtra("request_flag", -1);
        if (mRequestFlag == 0) {
            mPresenter.requestProductBrand();
        } else  if (mRequestFlag == 1) {
            mPresenter.requestProductCategory();
        }
    }

    /**
     * 初始化商品选择的视图
     */
    private void initProductView() {
        mProductAdapter = new ProductSelectAdapter(this);
        mProductAdapter.setSingleSelect(true);
        mProductSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProductSelectRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mProductSelectRecyclerView.setAdapter(mProductAdapter);

        mProductAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String selectProductID = mProductAdapter.getContentList().get(position).getId();
                String selectProductName = mProductAdapter.getContentList().get(position).getName();
                Intent intent = new Intent();
                intent.putExtra("id", selectProductID);
                intent.putExtra("name", selectProductName);
                // Flag 0 (brand) returns result code 1 and flag 1 (category) returns 2, so the
                // caller can tell which kind of id and name came back.
                if (mRequestFlag == 0) {
                    setResult(1, intent);
                } else if (mRequestFlag == 1) {
                    setResult(2, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return ProductSelectPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IProductSelectView.class;
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view field before the base teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void updateProductList(List<ProductSelectBean> beanList) {
        mProductAdapter.addItems(beanList);
    }
}
