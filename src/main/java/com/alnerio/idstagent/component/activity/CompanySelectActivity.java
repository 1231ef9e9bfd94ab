/*
 * Shows a list of companies and returns the chosen one to whichever screen started it for a
 * result. onCreate builds the adapter and list before asking the presenter for companies, and the
 * presenter's answer arrives in updateCompanyList, which hands it to the adapter. A tap reads the
 * bean at that position from the adapter's content list, puts its id and name in the result intent
 * with RESULT_OK and closes the screen. Leaving by back sets no result, so the caller sees
 * RESULT_CANCELED.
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
import com.alnerio.idstagent.component.adapter.CompanySelectAdapter;
import com.alnerio.idstagent.component.view.ICompanySelectView;
import com.alnerio.idstagent.model.bean.CompanySelectBean;
import com.alnerio.idstagent.presenter.CompanySelectPresenter;

import java.util.List;

/**
 * The company picker: lists the companies and returns the tapped one's id and name to the caller.
 */
public class CompanySelectActivity extends BaseActivity<CompanySelectPresenter, ICompanySelectView>
        implements ICompanySelectView {

    @Bind(R.id.company_recycler_view)
    RecyclerView mCompanyRecyclerView;

    private CompanySelectAdapter mCompanyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_select);
        ButterKnife.bind(this);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        setBackArrowVisible(View.VISIBLE);
        showTitle(R.string.company_select_title);
        // Built before the request so the adapter exists by the time updateCompanyList is called.
        initCompanyView();
        mPresenter.handleRequestCompany();
    }

    private void initCompanyView() {
        mCompanyAdapter = new CompanySelectAdapter(this);
        mCompanyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCompanyRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCompanyRecyclerView.setAdapter(mCompanyAdapter);
        mCompanyAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's own content list, so it is valid only while that
                // list matches what is displayed.
                CompanySelectBean company = mCompanyAdapter.getContentList().get(position);
                Intent data = new Intent();
                data.putExtra("id", company.getId());
                data.putExtra("name", company.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return CompanySelectPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return ICompanySelectView.class;
    }

    @Override
    public void updateCompanyList(List<CompanySelectBean> companyList) {
        // The click handler reads items back by position from whatever the adapter holds after
        // this call.
        mCompanyAdapter.addItems(companyList);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
