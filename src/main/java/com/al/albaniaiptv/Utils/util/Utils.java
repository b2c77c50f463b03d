/*
 * Static wrappers around the default SharedPreferences, one value per call. The getters return
 * defValue when the key is absent. The setters write with apply, which updates memory at once and
 * disk in the background.
 */
package com.al.albaniaiptv.Utils.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default preferences.
 */
public class Utils {

    public static String getPref(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        // If the key was stored with another type, getInt throws ClassCastException, so each key
        // must keep one type across these overloads.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static long getPref(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    /**
     * Each setter opens its own editor, so several calls in a row make several separate background
     * writes.
     */
    public static void setPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setPref(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
