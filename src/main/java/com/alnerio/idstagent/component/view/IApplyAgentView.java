package com.alnerio.idstagent.component.view;

/**
 * Description：申请成为代理人
 */

public interface IApplyAgentView extends IBaseView {
}
