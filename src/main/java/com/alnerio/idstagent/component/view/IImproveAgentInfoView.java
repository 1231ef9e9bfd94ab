package com.alnerio.idstagent.component.view;

/**
 * Description：完善代理人信息
 */

public interface IImproveAgentInfoView extends IBaseView {
}
