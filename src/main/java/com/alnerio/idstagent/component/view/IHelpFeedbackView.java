/*
 * Help and feedback screen that receives a question list and, through a separate call, one entry's
 * text content.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.DoubtBean;

import java.util.List;

/**
 * Description：帮助与反馈
 */

public interface IHelpFeedbackView extends IBaseView {
    void updateQuestionList(List<DoubtBean> doubtBeanList);

    void updateDoubtContent(String content);

}
