/*
 * Static helpers that read and write values as strings in a named SharedPreferences file opened in
 * private mode, including a latitude and longitude pair. Every write is committed synchronously,
 * and reads fall back to an empty string or 0.0 when the key is absent.
 */
package com.jalsarix.netexpressdrive.myutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferences {
    /** 把些字符串的 xml值 保存在本地 */
    public static void saveString(Context ctx,String tableName,String isSelectName,String key) {
        // commit writes synchronously on the calling thread.
        SharedPreferences shareSave = ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editDriver = shareSave.edit();
        editDriver.putString(isSelectName, key);
        editDriver.commit();
    }

    /** 把些字符串的 xml值 取出  */
    public static String takeString(Context ctx,String tableName,String isSelectName) {
        return ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE).getString(isSelectName, "");
    }


    /** 把些字符串的 xml值 保存在本地 */
    public static void saveSharePreferenceDouble(Context ctx,String tableName,double lat,double lon) {
        // Both coordinates are stored as decimal strings under the fixed keys lat and lon, and can
        // be read back one at a time with takeSharePreferenceDouble.
        SharedPreferences shareSave = ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editDriver = shareSave.edit();
        editDriver.putString("lat", String.valueOf(lat));
        editDriver.putString("lon", String.valueOf(lon));
        editDriver.commit();
    }

    /** 把些字符串的 xml 取出  */
    public static double takeSharePreferenceDouble(Context ctx,String tableName,String isSelectName) {
        String nameDriver = ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE).getString(isSelectName, "");
        // A missing or empty value gives 0.0; a non-numeric string makes parseDouble throw
        // NumberFormatException.
        if(!nameDriver.equals("")){
            return Double.parseDouble(nameDriver);
        }else{
            return 0.0;
        }
    }
}
