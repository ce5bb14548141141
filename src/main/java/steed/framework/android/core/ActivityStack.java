package steed.framework.android.core;

import android.app.Activity;

/**
 * The activity in the foreground (kept by the base activities) and the main activity (registered
 * by the app's main screen); the re-login jump and the old toasts use them.
 */
public class ActivityStack {

	/**
	 * Static references; the base activity clears the current one when it is destroyed, and
	 * nothing here guards against other threads.
	 */
	private static Activity currentActivity;
	private static Activity mainActivity;

	/**
	 * Null when no activity is in the foreground.
	 */
	public static Activity currentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public static Activity getMainActivity() {
		return mainActivity;
	}

	public static void setTagetActivity(Activity activity) {
		mainActivity = activity;
	}
}
