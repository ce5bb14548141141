/*
 * Reads and writes single int and boolean values in the app's default SharedPreferences, one key
 * per call.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Typed values in the app's default SharedPreferences.
 */
public class SharedPreferencesUtil {

    public static int getPrefInt(Context context, String key, int defValue) {
        // An absent key yields defValue; a key holding another type makes getInt throw
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        // commit() writes on the calling thread before returning; its success flag is dropped.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
