/*
 * Stores the first-install state as the string "true" or "false" under one fixed key and returns
 * it unconverted, so callers compare strings.
 */
package com.jalsarix.netexpressdrive.sharepreference;

import steed.framework.android.core.ContextUtil;

public class FirstInstallSp {

    public static void setFirstInstallFalse(String id) {
        ContextUtil.setAppInfoStringSp("firstinstall", "false");
    }

    public static void setFirstInstallTrue(String id) {
        ContextUtil.setAppInfoStringSp("firstinstall","true");
    }

    public static String getFirstInstallState(){
        return ContextUtil.getAppInfoStringSp("firstinstall");
    }
}
