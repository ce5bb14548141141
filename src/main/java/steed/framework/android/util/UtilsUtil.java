/*
 * Initializes the framework by storing the application context in ContextUtil and then
 * initializing FileUtil.
 */
package steed.framework.android.util;

import android.content.Context;

import steed.framework.android.client.TokenUtil;
import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.base.FileUtil;

public class UtilsUtil {

	public static void init(Context context) {
		context = context.getApplicationContext();
		ContextUtil.setApplicationContext(context);
		FileUtil fileUtil = new FileUtil();
		fileUtil.init();
	}

	@Deprecated
	public static void init(Context context,Runnable initCallBack) {
		// The deprecated variant also refreshes the token and then runs initCallBack synchronously
		// on the calling thread.
		init(context);
		TokenUtil.refreshToken();
		initCallBack.run();
	}
}
