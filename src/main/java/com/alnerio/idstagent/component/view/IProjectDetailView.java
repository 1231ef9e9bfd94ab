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
     * These are the nickname and avatar of the first reviewer.
     */
    void updateReviewData(String nickname, String avatar);

    /**
     * These are the nickname and avatar of the second reviewer.
     */
    void updateSecReviewData(String nickname, String avatar);

    /**
     * These are the nickname and avatar of the third reviewer.
     */
    void updateThrReviewData(String nickname, String avatar);
}
