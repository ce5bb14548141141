// Stand-in for the JPush (极光推送) Android SDK (a push service): alias and tags kept in memory. A push is the
// broadcast JPush would send: action ACTION_MESSAGE_RECEIVED with the payload in EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String alias = "";
	private static Set<String> tags = new HashSet<String>();
	private static boolean stopped;

	public static void init(Context context) {
	}

	/** Session statistics in the real SDK; nothing to count here. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** sequence identifies the request in the real SDK's result callback; the stand-in sends none. */
	public static synchronized void setAlias(Context context, int sequence, String newAlias) {
		// Stored at once with no result callback, unlike the real SDK, which reports the outcome
		// asynchronously.
		alias = newAlias;
	}

	public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
		tags = new HashSet<String>(newTags);
	}

	public static synchronized String getAlias() {
		return alias;
	}

	public static synchronized Set<String> getTags() {
		return new HashSet<String>(tags);
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
	}

	public static synchronized boolean isPushStopped(Context context) {
		return stopped;
	}
}
