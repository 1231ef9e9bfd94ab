/*
 * Function tab that receives a list of HomeBannerBean items for its banner.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.HomeBannerBean;

import java.util.List;

/**
 * Description：功能
 */

public interface IFunctionView extends IBaseView {
    void updateFunctionBanner(List<HomeBannerBean> functionBannerList);
}
