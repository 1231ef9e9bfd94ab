/*
 * Four-tab main screen. Presenters set each tab's selected flag and swap content between tags.
 */
package com.alnerio.idstagent.component.view;

public interface IMainView extends IBaseView {
    void setSelectedTab(boolean firstSelected, boolean secondSelected,
                        boolean thirdSelected, boolean fourthSelected);
    void switchContent(String from, String to);
}
