/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: the platforms
 * the app signs in with and shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Three platforms only; Umeng's enum lists many more.
     */
    QQ, WEIXIN, SINA
}
