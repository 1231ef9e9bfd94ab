/*
 * Common screen contract that the other view interfaces here extend. It gives presenters toasts,
 * loading indicators, closing the screen, a redirect to login and failure handling.
 */
package com.alnerio.idstagent.component.view;

import android.content.Context;

public interface IBaseView {
    Context getComponentContext();

    void showToast(String message);

    void showToast(int stringId);

    void showLoadView(String message);

    void showLoadView(int stringId);

    void finishLoadView();

    void finishSelf();

    void showNetworkErrorTip();

    void transferToLogin();

    void onRequestFail();
}
