/*
 * Thin wrappers over android.util.Log that write under logTag, logging each Throwable by its
 * toString; chengman and value log at warning level.
 */
package steed.framework.android.util;

import android.util.Log;

import steed.framework.android.core.ContextUtil;

public class LogUtil {

	public final static String logTag = "huliansudisj";
    private static int LOG_MAXLENGTH = 2000;
	
	public static void d(String msg) {
		Log.d(logTag, msg);
	}
	
	public static void d(Throwable e) {
		Log.d(logTag, e.toString());
	}

	public static void e(String msg) {
		Log.e(logTag, msg);
	}

	public static void e(Throwable e) {
		Log.e(logTag, e.toString());
	}

	public static void w(String msg) {
		Log.w(logTag, msg);
	}
	
	public static void w(Throwable e) {
		Log.w(logTag, e.toString());
	}
	
	public static void chengman(String content) {
		Log.w(logTag,content);
	}

	public static void value(String content) {
		Log.w(logTag,content);
	}

	/**
	 * Logs only when ContextUtil.canUseTestLog is set, under its own tag, and accepts any object
	 * through String.valueOf.
	 */
	public static void wrong(Object msg) {
		if (ContextUtil.canUseTestLog) {
			Log.w("异常信息必须看", String.valueOf(msg));
		}
	}
}
