package steed.framework.android.client;

import android.app.Activity;
import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import steed.framework.android.core.ActivityStack;
import steed.framework.android.util.base.PathUtil;

/**
 * One loopj client for the whole app; every request is resolved against the global base URL.
 */
public class ClientUtil {

	/**
	 * One shared client means its settings and connection pool apply to every request.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	private static String baseUrl;

	public static String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Global: it applies to every later request.
	 */
	public static void setBaseUrl(String baseUrl) {
		ClientUtil.baseUrl = baseUrl;
	}

	/**
	 * POSTs the params (multipart when a file is among them) to base URL + url. With
	 * showLoadingDialog a loading dialog covers the activity in the foreground until the request
	 * finishes.
	 */
	public static void post(String url, RequestParams params, SteedHttpResponseHandler handler, boolean showLoadingDialog) {
		if (showLoadingDialog) {
			Activity activity = ActivityStack.currentActivity();
			// With no activity on the stack, or one that is finishing, no dialog is shown, but the
			// request still goes out.
			if (activity != null && !activity.isFinishing()) {
				ProgressDialog dialog = new ProgressDialog(activity);
				dialog.setMessage("加载中...");
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				// The handler holds the dialog; nothing else here keeps a reference to it.
				handler.loadingDialog = dialog;
			}
		}
		// The base URL is read on every call, so setBaseUrl changes all later requests.
		client.post(PathUtil.mergePath(baseUrl, url), params, handler);
	}
}
