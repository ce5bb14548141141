/*
 * Starts the main activity with the extra "exit" set to "reLogin", so the user logs in again after
 * the session status has expired.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Intent;

import steed.framework.android.core.ActivityStack;

public class UserTokenUtil {
    /**
     * 状态过期重新登录
     */
    public static void  jumpToLoginStatus(){
        Intent intent=new Intent(ActivityStack.currentActivity(), ActivityStack.getMainActivity().getClass());
        intent.putExtra("exit","reLogin");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStack.currentActivity().startActivity(intent);
    }
}
