package com.jalsarix.netexpressdrive.utils;

import android.content.Context;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import steed.framework.android.core.ContextUtil;

/**
 * 极光推送: pushes reach this driver by alias (user id) and tag (device id).
 */
public class JPushUtil {

    /**
     * 登录后设置别名和标签; resumes the push a previous log-out stopped.
     */
    public static void setJPushTag(String deviceId, String userId) {
        Context context = ContextUtil.getApplicationContext();
        // Resume comes first, so alias and tag are set on a running push service after a log-out
        // stopped it.
        JPushInterface.resumePush(context);
        // 1 and 2 are sequence numbers that tell the two results apart in JPush's callback.
        JPushInterface.setAlias(context, 1, userId);
        // Replaces earlier tags with the device id alone.
        JPushInterface.setTags(context, 2, Collections.singleton(deviceId));
    }

    /**
     * 退出登录: no more pushes until the next login.
     */
    public static void exitJpush(Context context) {
        JPushInterface.stopPush(context);
    }
}
