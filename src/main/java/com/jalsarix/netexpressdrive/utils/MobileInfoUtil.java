/*
 * Reads the device id, the subscriber id and the Wi-Fi MAC address, returning an empty string,
 * never null, when the platform gives none or the call throws.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.jalsarix.netexpressdrive.Constant;

public class MobileInfoUtil {
    /**
     * 获取IMEI
     *
     * @return
     */
    public final static String getDeviceId() {
        String id = "";

        try {
            // Uses the application context held in Constant rather than a caller's context.
            TelephonyManager telephonyManager = (TelephonyManager) Constant.MyApplication.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            id = telephonyManager.getDeviceId();
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 获取IMSI
     *
     * @return
     */
    public static String getIMSI(Context context) {
        String id = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) Constant.MyApplication.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            id = telephonyManager.getSubscriberId();
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 获取MAC
     *
     * @param context
     * @return
     */
    public static String getMAC(Context context) {
        String id = "";

        try {
            // Unlike the two telephony methods, this one uses the context passed in.
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            id = wi.getMacAddress();
            // getMacAddress may return null; it is mapped to "" so callers test a single empty
            // value.
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

}
