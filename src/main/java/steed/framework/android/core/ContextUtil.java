/*
 * Holds process-wide static state for the framework: the application context, a phone-brand
 * string, an in-memory key/value cache and access to the "appInfo" shared preferences. The context
 * must be stored first, by FrameWorkController.init or SteedSplashActivity.onCreate, because the
 * preference, version and activity-launch helpers all read it.
 */
package steed.framework.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class ContextUtil {

	public static Boolean canUseTestLog = true;
	public static Boolean canUseTestToase = true;

	private static String phoneBrand;

	public static String getPhoneBrand() {
		return phoneBrand;
	}

	public static void setPhoneBrand(String phoneBrand) {
		ContextUtil.phoneBrand = phoneBrand;
	}

	/**
	 * Lives for the whole process and is unsynchronized; keys are never evicted.
	 */
	private final static Map<String, Object> cache = new HashMap<String, Object>();

	public static void putCache(String key, Object obj) {
		cache.put(key, obj);
	}

	/**
	 * The cast is unchecked, so a wrong type T surfaces as a ClassCastException at the caller's
	 * assignment; a missing key returns null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getCache(String key) {
		return (T) cache.get(key);
	}

	private static Context applicationContext;

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static void setApplicationContext(Context applicationContext) {
		ContextUtil.applicationContext = applicationContext;
	}

	public static void startActivity(Class<? extends Activity> activity) {
		// Delegates with a null title, so the started activity receives a null "steedTitle" extra.
		ContextUtil.startActivity(activity, null);
	}

	/**
	 * 读取appInfo中保存的字符串,没有时返回空串
	 *
	 * @param key
	 */
	public static String getAppInfoStringSp(String key) {
		// A missing key yields the empty string, never null.
		return applicationContext.getSharedPreferences("appInfo", Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * 向appInfo中保存字符串
	 *
	 * @param key
	 * @param value
	 */
	public static void setAppInfoStringSp(String key, String value) {
		SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("appInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();

		edit.putString(key, value);
		// commit writes synchronously on the calling thread.
		edit.commit();// 提交
	}

	public static int getVersionCode() {
		try {
			PackageInfo pi = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup fails, so 0 means the version could not be read.
		return 0;
	}

	public static void clearThisUserFlashDatasOfApplication() {
	}

	/**
	 * The title travels to the new activity as the "steedTitle" string extra.
	 */
	public static void startActivity(Class<? extends Activity> activity, String title) {
		Intent intent = new Intent(applicationContext, activity);
		intent.putExtra("steedTitle", title);
		// 添加这个语句，才能在服务里开启activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		applicationContext.startActivity(intent);
	}
}
