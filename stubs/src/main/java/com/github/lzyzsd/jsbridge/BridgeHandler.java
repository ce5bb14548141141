// Stand-in for the JsBridge library (lzyzsd, not served by Maven Central): a WebView that keeps Java handlers by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
	void handler(String data, CallBackFunction function);
}
