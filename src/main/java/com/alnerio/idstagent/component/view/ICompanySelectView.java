/*
 * Company picker screen. Presenters hand it the list of CompanySelectBean entries to display.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.CompanySelectBean;

import java.util.List;

/**
 * Description：公司选择
 */

public interface ICompanySelectView extends IBaseView {
    void updateCompanyList(List<CompanySelectBean> companyList);
}
