package com.alnerio.idstagent.component.view;

import com.alnerio.idstagent.model.bean.AgentInfoBean;

/**
 * Description：完善代理人信息
 */

public interface IImproveAgentInfoView extends IBaseView {
    /**
     * Fills the form with the agent info the server holds.
     */
    void updateAgentInfo(AgentInfoBean bean);
}
