/*
 * Group list screen. The presenter passes it the list of GrouplistBean entries to show.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.GrouplistBean;

import java.util.List;

/**
 * Description：群组List
 */

public interface IGroupListView extends IBaseView {
    void updateGrouplist(List<GrouplistBean> grouplistBeanList);
}
