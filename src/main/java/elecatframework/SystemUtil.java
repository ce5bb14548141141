/*
 * Tells whether the app is in the background by finding its process, by package name, among the
 * running processes and checking its importance.
 */
package elecatframework;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtil {

	/**
	 * Whether this app's process is not in the foreground.
	 */
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// A missing process list, or no entry with the package name, counts as background.
		return true;
	}
}
