package steed.framework.android.client;

import android.app.Dialog;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import steed.framework.android.util.LogUtil;

/**
 * loopj handler with the framework's hooks: a response the server answered with 2xx goes to
 * onSuccess(headers, body, statusCode), anything else (an error status, no connection) to
 * onFailureWhithNocache. The callbacks run on the looper of the thread that made the handler,
 * the main looper for the screens and for a thread that has none.
 */
public abstract class SteedHttpResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Whether the same handler is meant to serve several requests.
	 */
	protected final boolean multiRequest;

	/**
	 * The loading dialog ClientUtil showed for this request; closed when the request finishes.
	 */
	Dialog loadingDialog;

	/**
	 * A handler for one request, with its callbacks on the looper of the thread that creates it.
	 */
	public SteedHttpResponseHandler() {
		this(false);
	}

	public SteedHttpResponseHandler(boolean multiRequest) {
		// made on a thread without a looper (a Timer's), the answer still reaches the main thread
		super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
		this.multiRequest = multiRequest;
	}

	/**
	 * Final, so subclasses override the reordered onSuccess below; loopj calls only this one.
	 */
	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(headers, responseBody, statusCode);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailureWhithNocache(statusCode, headers, responseBody, error);
	}

	public void onSuccess(Header[] headers, byte[] body, int statusCode) {
	}

	/**
	 * The default only logs; loopj reports a failure with no server answer, such as no connection,
	 * as errCode 0.
	 */
	public void onFailureWhithNocache(int errCode, Header[] headers, byte[] body, Throwable t) {
		LogUtil.w("请求失败,状态码:" + errCode + " " + t);
	}

	@Override
	public void onFinish() {
		// Runs after success and failure alike; the field is cleared so a later finish finds no
		// dialog to close.
		super.onFinish();
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}
}
