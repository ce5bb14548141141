package elecatframework;

import android.util.Log;

import steed.framework.android.util.LogUtil;

public class ExceptionUtil {

	/**
	 * An exception the caller recovers from: logged with its stack trace.
	 */
	public static void handleException(Exception e) {
		// Logged at error level under the framework tag; nothing is rethrown.
		Log.e(LogUtil.logTag, "异常", e);
	}
}
