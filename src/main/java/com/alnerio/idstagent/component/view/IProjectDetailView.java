package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.ProjectApplyBean;
import com.alnerio.idstagent.model.bean.ProjectDetailBean;
import com.alnerio.idstagent.model.bean.ProjectSupplyBean;

import java.util.List;

/**
 * Description：项目详情
 */

public interface IProjectDetailView extends IBaseView {
    /**
     * Each update method fills one section of the project detail screen.
     */
    void updateProjectView(ProjectDetailBean projectDetail);

    void updateApplyData(List<ProjectApplyBean> projectApplyBeanList);

    void updateSupplyData(List<ProjectSupplyBean> projectSupplyBeanList);

    /**
     * These are the title and content of the first audit report.
     */
    void updateReviewData(String auditReportTitle, String auditReportContent);

    /**
     * These are the title and content of the second audit report.
     */
    void updateSecReviewData(String auditReportBTitle, String auditReportBContent);

    /**
     * These are the status and result of the third review stage.
     */
    void updateThrReviewData(String auditReportStatus, String auditResult);
}
