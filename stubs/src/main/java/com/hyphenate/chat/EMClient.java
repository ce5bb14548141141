// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
// createAccount of an existing user throws HyphenateException(203); login calls back on the calling thread:
// onError(204) for an unknown user, onError(202) for a wrong password, else onSuccess().
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
	private static final EMClient INSTANCE = new EMClient();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final EMChatManager chatManager = new EMChatManager(this);
	private final EMGroupManager groupManager = new EMGroupManager();
	private String currentUser;

	public static EMClient getInstance() {
		return INSTANCE;
	}

	public void init(Context context, EMOptions options) {
	}

	public synchronized void createAccount(String username, String password) throws HyphenateException {
		if (accounts.containsKey(username)) {
			throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
		}
		accounts.put(username, password);
	}

	/**
	 * This answers at once on the caller's thread, unlike the SDK, which checks with its server
	 * and calls back later on another thread.
	 */
	public void login(String username, String password, EMCallBack callback) {
		synchronized (this) {
			if (!accounts.containsKey(username)) {
				callback.onError(EMError.USER_NOT_FOUND, "User dosn't exist");
				return;
			}
			if (!accounts.get(username).equals(password)) {
				callback.onError(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
				return;
			}
			currentUser = username;
		}
		callback.onSuccess();
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		callback.onSuccess();
	}

	/** The logged-in user, or null. */
	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}
}
