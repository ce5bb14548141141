/*
 * Shows XToast messages on the current activity from ActivityStack, or on the application context
 * when there is none; durations are 3000 ms for long and 1500 ms for short.
 */
package steed.framework.android.util;

import elecatframework.SystemUtil;

import steed.framework.android.core.ActivityStack;
import steed.framework.android.core.ContextUtil;
import steed.framework.android.widget.toast.XToast;

public class ToastUtilOld {

	public static void longToast(String msg) {
		if (ActivityStack.currentActivity()!=null) {
			XToast.makeText(ActivityStack.currentActivity(), msg, 3000).show();
		} else {
			XToast.makeText(ContextUtil.getApplicationContext(), msg, 3000).show();
		}
	}

	public static void longToast(int StringID) {
		if (ActivityStack.currentActivity()!=null) {
			XToast.makeText(ActivityStack.currentActivity(), StringID, 3000).show();
		} else {
			XToast.makeText(ContextUtil.getApplicationContext(), StringID, 3000).show();
		}
	}

	/**
	 * There is no application-context fallback here: the toast is skipped when there is no current
	 * activity or the app is in the background.
	 */
	public static void shortToast(String msg) {
		if (ActivityStack.currentActivity()!=null&&!SystemUtil.isBackground(ContextUtil.getApplicationContext())) {
			XToast.makeText(ActivityStack.currentActivity(), msg, 1500).show();
		}
	}
}
