/*
 * Shows toasts from any caller, substituting the application context when the given context is
 * null. On API 23 and above the platform Toast is used; below that, XToast is used with an
 * explicit duration in milliseconds. Any exception while showing is swallowed, so a failed toast
 * stays silent.
 */
package steed.framework.android.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.widget.toast.XToast;

public class ToastUtil {

	/**
	 * API 23 and above shows a long Toast; older versions use XToast for 3000 ms.
	 */
	public static void longToast(Context context, String msg) {
		try {
			if (context==null) {
				context = ContextUtil.getApplicationContext();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} else {
				XToast.makeText(context, msg, 3000).show();
			}
		}catch (Exception e) { 
		}
	}

	/**
	 * Same as the String version, but takes a string resource id.
	 */
	public static void longToast(Context context, int StringID) {
		try {
			if (context==null) {
				context = ContextUtil.getApplicationContext();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Toast.makeText(context, StringID, Toast.LENGTH_LONG).show();
			} else {
				XToast.makeText(context, StringID, 3000).show();
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Short variant: the platform's LENGTH_SHORT, or XToast for 1500 ms below API 23.
	 */
	public static void shortToast(Context context, String msg) {
		try {
			if (context==null) {
				context = ContextUtil.getApplicationContext();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			} else {
				XToast.makeText(context, msg, 1500).show();
			}
		}catch (Exception e) {
		}
	}
}
