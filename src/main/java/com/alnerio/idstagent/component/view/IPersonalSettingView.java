package com.alnerio.idstagent.component.view;

/**
 * Description：个人设置
 */

public interface IPersonalSettingView extends IBaseView {
}
