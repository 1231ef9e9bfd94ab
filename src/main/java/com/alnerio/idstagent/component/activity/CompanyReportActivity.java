/*
 * Acts as the view for CompanyReportPresenter, which decides which of the two tabs is shown. A tab
 * tap only notifies the presenter. The screen changes when switchContent and setSelectedTab are
 * called on this view. switchContent swaps fragments in the content area and then reports the new
 * current fragment back to the presenter.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ICompanyReportView;
import com.alnerio.idstagent.component.widget.TextTabView;
import com.alnerio.idstagent.presenter.CompanyReportPresenter;

/**
 * Company report: hosts BuildProjectFragment and BidProjectFragment under two tabs. Their picker,
 * camera and gallery results (request codes 1-5) reach them through FragmentActivity's
 * onActivityResult, which is not overridden here; a fragment's successful submit finishes this
 * screen.
 */
public class CompanyReportActivity extends BaseActivity<CompanyReportPresenter, ICompanyReportView>
        implements ICompanyReportView {

    @Bind(R.id.report_tab_build)
    TextTabView mBuildTab;
    @Bind(R.id.report_tab_bid)
    TextTabView mBidTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_report);
        // Set before mPresenter.init so any fragment switch that init triggers has a container to
        // place fragments in.
        setContentLayoutID(R.id.report_content_layout);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.function_item_company_report);
        mPresenter.init();
    }

    @OnClick(R.id.report_tab_build)
    public void onBuildTabClick() {
        mPresenter.switchToBuildProject();
    }

    @OnClick(R.id.report_tab_bid)
    public void onBidTabClick() {
        mPresenter.switchToBidProject();
    }

    @Override
    public void switchContent(String from, String to) {
        switchFragment(from, to);
        // Recorded only after the swap, so the presenter's current fragment always matches the one
        // on screen.
        mPresenter.setCurrentFragment(to);
    }

    @Override
    public void setSelectedTab(boolean firstSelected, boolean secondSelected) {
        // The flags are applied independently, so the caller must pass exactly one true to keep a
        // single tab highlighted.
        mBuildTab.setTextTabSelected(firstSelected);
        mBidTab.setTextTabSelected(secondSelected);
    }

    @Override
    protected Class<CompanyReportPresenter> getPresenterClass() {
        return CompanyReportPresenter.class;
    }

    @Override
    protected Class<ICompanyReportView> getViewClass() {
        return ICompanyReportView.class;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
