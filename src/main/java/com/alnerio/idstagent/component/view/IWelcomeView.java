package com.alnerio.idstagent.component.view;

/**
 * Description：欢迎界面
 */

public interface IWelcomeView extends IBaseView {
}
