/*
 * Stores under one key how the user last logged in, "autologin" or "loginself", and
 * getShowHuoDongOrNot reports which of the two was written last.
 */
package com.jalsarix.netexpressdrive.sharepreference;

import steed.framework.android.core.ContextUtil;

public class HuoDongShowSp {

    public static void setDontShowHuoDongAutoLogin() {
        ContextUtil.setAppInfoStringSp("huodong0", "autologin");
    }

    public static void setShowHuoDongLoginBySelf() {
        ContextUtil.setAppInfoStringSp("huodong0", "loginself");
    }

    public static Boolean getShowHuoDongOrNot() {
        Boolean s;
        // Any value except "loginself", including "autologin" or nothing saved, returns false.
        if (ContextUtil.getAppInfoStringSp("huodong0").equals("loginself")){
            s=true;
        }else
            s=false;

        return s;
    }



}
