// Stand-in for the JsBridge library (lzyzsd, not served by Maven Central): a WebView that keeps Java handlers by name.
// Each loaded page gets window.WebViewJavascriptBridge.callHandler(name, data, callback) (and the event
// "WebViewJavascriptBridgeReady" on document); it reaches callJavaHandler through the JavaScript interface
// "JsBridgeAndroid", which runs the registered handler on the main thread and hands its answer to callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
	private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
			+ "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id=null;"
			+ "if(cb){id='cb'+(++n);cbs[id]=cb;}"
			+ "JsBridgeAndroid.callJavaHandler(name,typeof data==='string'?data:JSON.stringify(data),id);},"
			+ "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
			+ "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

	private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public BridgeWebView(Context context) {
		this(context, null);
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(this, "JsBridgeAndroid");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				evaluateJavascript(BRIDGE_JS, null);
			}
		});
	}

	public void registerHandler(String name, BridgeHandler handler) {
		handlers.put(name, handler);
	}

	/** Called by the page's script; a test may call it directly. callbackId may be null (no answer wanted). */
	@JavascriptInterface
	public void callJavaHandler(final String name, final String data, final String callbackId) {
		main.post(new Runnable() {
			@Override
			public void run() {
				BridgeHandler handler = handlers.get(name);
				// An unregistered name is dropped here with no reply, unlike JsBridge, which
				// passes the call to its default handler.
				if (handler == null) {
					return;
				}
				handler.handler(data, new CallBackFunction() {
					@Override
					public void onCallBack(String answer) {
						if (callbackId != null) {
							evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
									+ "," + JSONObject.quote(answer) + ")", null);
						}
					}
				});
			}
		});
	}
}
