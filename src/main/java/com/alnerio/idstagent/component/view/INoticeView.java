/*
 * Notice screen that receives the notice list and, through a separate call, one notice's text
 * content.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.NoticeItemBean;

import java.util.List;

/**
 * Description：通知
 */

public interface INoticeView extends IBaseView {
    void updateNoticeList(List<NoticeItemBean> noticeList);

    void updateNoticeInfo(String content);
}
