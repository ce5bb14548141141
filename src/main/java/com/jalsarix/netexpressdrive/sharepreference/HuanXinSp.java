/*
 * Records a login outcome as "suc" or "fail" under one fixed preference key and converts that
 * string back into a Boolean.
 */
package com.jalsarix.netexpressdrive.sharepreference;

import steed.framework.android.core.ContextUtil;

public class HuanXinSp {

    public static void setloginHuanxinSus() {
        ContextUtil.setAppInfoStringSp("huanxinsuc", "suc");
    }

    public static void setloginHuanxinFail() {
        ContextUtil.setAppInfoStringSp("huanxinsuc", "fail");
    }

    public static Boolean checkHuanxinLoginOrNot() {
        Boolean s;
        // "fail" and the empty string both give false; only "suc" gives true, and any other stored
        // value reaches the final false branch.
        if (ContextUtil.getAppInfoStringSp("huanxinsuc").equals("fail")||ContextUtil.getAppInfoStringSp("huanxinsuc").equals("")){
            s=false;
        }else
        if (ContextUtil.getAppInfoStringSp("huanxinsuc").equals("suc")){
            s=true;
        }else
            s=false;

        return s;
    }



}
