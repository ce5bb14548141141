// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
package com.hyphenate;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
