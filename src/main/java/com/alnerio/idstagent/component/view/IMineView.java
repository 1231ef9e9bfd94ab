/*
 * Profile screen contract. updateSignStatus refreshes the check-in status it shows.
 */
package com.alnerio.idstagent.component.view;

/**
 * Description:我的
 */

public interface IMineView extends IBaseView {
    void updateSignStatus();
}
