/*
 * Keeps a per-user auto-login flag in app string preferences, keyed as the user id plus
 * "autologin" (id "42" gives "42autologin"), and works with the id, phone and type that
 * SaveUserInfo stores. setAutoLogin writes the flag and all three fields together, shouldAutoLogin
 * reads them back, and setAutoLoginFalse clears the flag for whichever id is stored at that
 * moment.
 */
package com.jalsarix.netexpressdrive.sharepreference;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.util.base.StringUtil;

public class AutoLoginSp {

    public static void setAutoLogin(String userName, String id, String type) {
        LogUtil.value("设置自动登录：phone:" + userName + ",id:" + id + ",type:" + type);
        ContextUtil.setAppInfoStringSp(id + "autologin", "true");
        SaveUserInfo.setRidePhone(userName);
        SaveUserInfo.setCurrentUserId(id);
        SaveUserInfo.setCurrentUserType(type);
    }

    public static void setAutoLoginFalse() {
        // The key is built from the stored id before the next line blanks it; reversing the order
        // would clear the "autologin" key for an empty id instead of this user's flag.
        ContextUtil.setAppInfoStringSp(SaveUserInfo.getCurrentUserId() + "autologin", "");
        SaveUserInfo.setCurrentUserId("");

    }

    public static Boolean shouldAutoLogin() {
        Boolean b = false;
        // Both the stored id and phone must be non-empty, otherwise the flag is never read and the
        // result is false.
        if (StringUtil.isStringEmpty(SaveUserInfo.getCurrentUserId()) || StringUtil.isStringEmpty(SaveUserInfo.getRidePhone())) {
            LogUtil.value("用户名信息为空，禁止自动登录" + "SaveUserInfo.getCurrentUserId():" +
                    SaveUserInfo.getCurrentUserId() + ",SaveUserInfo.getCurrentUser():" +
                    SaveUserInfo.getRidePhone());
            b = false;
        } else {
            LogUtil.value("检查是否自动登录：" + "SaveUserInfo.getCurrentUserId()-" +
                    SaveUserInfo.getCurrentUserId() + "是否登录：" +
                    ContextUtil.getAppInfoStringSp(SaveUserInfo.getCurrentUserId() + "autologin") + "\n" +
                    "当前身份" + SaveUserInfo.getCurrentUserType()
            );
            // Only the exact string "true" counts as enabled.
            b = ContextUtil.getAppInfoStringSp(SaveUserInfo.getCurrentUserId() + "autologin").equals("true") ? true : false;
        }
        return b;
    }

}
