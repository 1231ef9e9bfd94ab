/*
 * Statistics screen that shows one DataStatisticsBean supplied by its presenter.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.DataStatisticsBean;

/**
 * Description：数据统计
 */

public interface IDataStatisticsView extends IBaseView {
    void updateData(DataStatisticsBean data);
}
