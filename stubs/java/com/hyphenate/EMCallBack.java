/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, which can't be had here: the callback of a chat
 * call.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
