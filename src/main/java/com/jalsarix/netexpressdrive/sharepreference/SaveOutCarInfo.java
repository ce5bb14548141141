package com.jalsarix.netexpressdrive.sharepreference;

import android.content.Context;

import com.jalsarix.netexpressdrive.utils.SharedPreferencesUtil;

/**
 * Wraps three preference entries, a mode int, a boolean flag and an index int, each read and
 * written through SharedPreferencesUtil with the caller's Context.
 */
public class SaveOutCarInfo {
    public static void saveOutCarMode(Context context, int mode) {
        SharedPreferencesUtil.setPrefInt(context, "outCarMode", mode);
    }

    public static int getOutCarMode(Context context) {
        // With nothing saved the mode reads as 1, the same value setStatusToDefault writes.
        return SharedPreferencesUtil.getPrefInt(context, "outCarMode", 1);
    }

    public static void saveIsOutCar(Context context, boolean mode) {
        SharedPreferencesUtil.setPrefBoolean(context, "isOutCar", mode);
    }

    public static boolean getIsOutCar(Context context) {
        return SharedPreferencesUtil.getPrefBoolean(context, "isOutCar", false);
    }

    public static void saveListMode(Context context, int mode) {
        SharedPreferencesUtil.setPrefInt(context, "outCarIndex", mode);
    }

    public static int getListMode(Context context) {
        return SharedPreferencesUtil.getPrefInt(context, "outCarIndex", 1);
    }

    /**
     * Resets all three entries to exactly the getters' fallbacks (false, 1, 1), so reads after a
     * reset match reads on a fresh install.
     */
    public static void setStatusToDefault(Context context) {
        saveIsOutCar(context,false);
        saveOutCarMode(context,1);
        saveListMode(context,1);
    }

}
