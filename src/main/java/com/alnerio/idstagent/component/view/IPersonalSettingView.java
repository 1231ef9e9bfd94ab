package com.alnerio.idstagent.component.view;

/**
 * Description：个人设置
 */

public interface IPersonalSettingView extends IBaseView {
    /**
     * The profile was saved; the stored user now holds the new values.
     */
    void updateUserInfo();
}
