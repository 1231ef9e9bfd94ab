/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: its log, written
 * through android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
