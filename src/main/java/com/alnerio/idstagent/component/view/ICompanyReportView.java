/*
 * Two-tab review-report screen. Presenters mark which tab is selected and swap content between
 * tags.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description：审核报告
 */

public interface ICompanyReportView extends IBaseView {

    void switchContent(String from, String to);

    void setSelectedTab(boolean firstSelected, boolean secondSelected);


}
