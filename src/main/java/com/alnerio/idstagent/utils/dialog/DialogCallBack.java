package com.alnerio.idstagent.utils.dialog;

/**
 * Answer of a DialogUtils dialog: true for the positive (or only) button, false otherwise.
 */
public interface DialogCallBack {
    /**
     * The back key on a confirm dialog also answers false.
     */
    void callBack(boolean ok);
}
