/*
 * Stand-in for the maker's log library (cn.memedai.log), which can't be had here: writes through
 * android.util.Log under one tag.
 */
package cn.memedai.log;

import android.util.Log;

public class LogHelper {

    private static final String TAG = "idstagent";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable tr, String msg) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    public static void xml(String xml) {
        Log.d(TAG, String.valueOf(xml));
    }
}
