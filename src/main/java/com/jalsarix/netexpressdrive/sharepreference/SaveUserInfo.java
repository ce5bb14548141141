/*
 * Stores and reads the current user's type, phone and id as strings under fixed app preference
 * keys. AutoLoginSp writes all three at once and requires a non-empty id and phone before it
 * checks its flag.
 */
package com.jalsarix.netexpressdrive.sharepreference;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;

public class SaveUserInfo {

    public static void setCurrentUserType(String type) {
        LogUtil.value("保存当前用户类型到本地:" + type);
        ContextUtil.setAppInfoStringSp("currentUserType", type);
    }

    public static String getCurrentUserType() {
        return ContextUtil.getAppInfoStringSp("currentUserType");
    }

    /**
     * 保存住户电话号码
     */
    public static void setRidePhone(String phone) {
        LogUtil.value("保存电话号码到本地"+phone);
        ContextUtil.setAppInfoStringSp("ridephone", phone);
    }

    public static String getRidePhone() {
        return ContextUtil.getAppInfoStringSp("ridephone");
    }

    /**
     * 保存用户id
     */
    public static void setCurrentUserId(String id) {
        LogUtil.value("保存用户Id到本地" + id);
        // The id lives under "serviceid"; AutoLoginSp appends "autologin" to this value to build
        // its per-user flag key.
        ContextUtil.setAppInfoStringSp("serviceid", id);
    }


    public static String getCurrentUserId() {
        return ContextUtil.getAppInfoStringSp("serviceid");
    }
}
