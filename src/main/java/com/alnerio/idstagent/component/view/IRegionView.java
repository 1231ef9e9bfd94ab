/*
 * Region picker screen that receives a list of RegionBean entries to show.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.RegionBean;

import java.util.List;

/**
 * Description：地区选择
 */

public interface IRegionView extends IBaseView {
    void updateRegionList(List<RegionBean> regionBeanList);
}
