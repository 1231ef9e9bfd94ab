package com.alnerio.idstagent.component.view;

/**
 * Description：导航页
 */

public interface IGuideView extends IBaseView {
}
