/*
 * Reads and writes boolean and string values in one private SharedPreferences file named
 * idstagent_pref, giving the caller's default when a key is missing.
 */
package com.alnerio.idstagent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept in the app's one SharedPreferences file.
 */
public class SharePref {

    private static final String PREF_NAME = "idstagent_pref";

    private SharePref() {
    }

    private static SharedPreferences getPref(Context context) {
        // Any Context gives the same file, because the application context is used.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanInfoFromPref(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void saveBooleanInfoToPref(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so no success result
        // is returned.
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringInfoFromPref(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void saveStringInfoToPref(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
