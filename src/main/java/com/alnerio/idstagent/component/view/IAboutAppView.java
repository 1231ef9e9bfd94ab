/*
 * Screen contract for the about page, which receives app details as one AboutAppBean.
 */
package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.AboutAppBean;

/**
 * Description：关于APP
 */

public interface IAboutAppView extends IBaseView {
    void updateAppInfo(AboutAppBean aboutAppBean);
}
