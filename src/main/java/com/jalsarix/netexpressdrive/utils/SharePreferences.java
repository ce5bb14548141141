/*
 * Writes and reads single boolean and string values in a named SharedPreferences file in private
 * mode, opening the file on every call. Each write uses an editor and commit, so it is persisted
 * synchronously before the method returns.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferences {

    public static void saveSharePreferenceBooloan(Context context, String fileName, String nameKey, boolean userInfo) {
        SharedPreferences shareSave = context.getSharedPreferences(fileName,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editDriver = shareSave.edit();
        editDriver.putBoolean(nameKey, userInfo);
        // commit blocks until written and returns a success boolean, which is dropped here.
        editDriver.commit();
    }

    public static boolean takeSharePreferenceBooloan(Context context, String fileName, String nameKey) {
        boolean nameDriver;
        SharedPreferences shareTake = context.getSharedPreferences(fileName,
                context.MODE_PRIVATE);
        // A missing key reads as false.
        nameDriver = shareTake.getBoolean(nameKey, false);
        return nameDriver;
    }

    public static void saveSharePreferenceString(Context context, String fileName, String nameKey, String userInfo) {
        SharedPreferences shareSave = context.getSharedPreferences(fileName,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editDriver = shareSave.edit();
        editDriver.putString(nameKey, userInfo);
        editDriver.commit();
    }


    /**
     * Reads a string value; a missing key reads as "".
     */
    public static String takeSharePreferenceDouble(Context context, String fileName, String nameKey) {
        String nameDriver;
        SharedPreferences shareTake = context.getSharedPreferences(fileName,
                context.MODE_PRIVATE);
        nameDriver = shareTake.getString(nameKey, "");
        return nameDriver;
    }
}
