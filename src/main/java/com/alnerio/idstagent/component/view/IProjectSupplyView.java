package com.alnerio.idstagent.component.view;

/**
 * Description：补充资料
 */

public interface IProjectSupplyView extends IBaseView {
}
