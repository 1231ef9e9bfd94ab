/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: the share
 * configuration, kept as given.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
