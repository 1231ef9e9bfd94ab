/*
 * Presenter that switches the company-report screen between two tabs, build project and bid
 * project. It tells the view which tab to highlight and passes the current fragment tag and the
 * target tag to switchContent. It makes no requests, so clear does nothing.
 */
package com.alnerio.idstagent.presenter;

import com.alnerio.idstagent.component.view.ICompanyReportView;

/** 
* @Description: 公司报备
*/
public class CompanyReportPresenter implements IPresenter {

    /**
     * Passed as the first tag to switchContent. It starts as the build-project tag and changes
     * only through setCurrentFragment.
     */
    private String mCurrentFragment = "fragment_build_project";
    private ICompanyReportView mCompanyReportView;

    public CompanyReportPresenter(ICompanyReportView mCompanyReportView) {
        this.mCompanyReportView = mCompanyReportView;
    }



    public void init(){
        switchToBuildProject();
    }

    public void switchToBuildProject(){
        mCompanyReportView.setSelectedTab(true,false);
        mCompanyReportView.switchContent(mCurrentFragment,"fragment_build_project");
    }

    public void switchToBidProject(){
        mCompanyReportView.setSelectedTab(false,true);
        mCompanyReportView.switchContent(mCurrentFragment,"fragment_bid_project");
    }


    public void setCurrentFragment(String mCurrentFragment) {
        this.mCurrentFragment = mCurrentFragment;
    }

    @Override
    public void clear() {

    }
}
