/*
 * Stores the application context of any given context into ContextUtil.
 */
package steed.framework.android.core;

import android.content.Context;

/**
 * framework控制器
 */
public class FrameWorkController {

	public void init(Context context) {
		ContextUtil.setApplicationContext(context.getApplicationContext());
	}

}
