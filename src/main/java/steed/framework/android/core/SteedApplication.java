/*
 * An Application subclass that adds nothing to the base onCreate.
 */
package steed.framework.android.core;

import android.app.Application;

public class SteedApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
