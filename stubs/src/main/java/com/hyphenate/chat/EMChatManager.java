// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
// Conversations are kept per logged-in user. deliverMessage(from, text) is the stand-in's way for a message to
// arrive (what the IM server would push): it lands unread in the conversation with "from" and the message
// listeners hear onMessageReceived on the calling thread. getUnreadMessageCount() totals the unread messages.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private final EMClient client;
	private final Map<String, Map<String, EMConversation>> byUser = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

	EMChatManager(EMClient client) {
		this.client = client;
	}

	/** Conversations of the logged-in user (or of nobody before login), by the other party's name. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		String user = client.getCurrentUser() == null ? "" : client.getCurrentUser();
		Map<String, EMConversation> map = byUser.get(user);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			byUser.put(user, map);
		}
		return map;
	}

	/** Everything is in memory already; nothing to load. */
	public void loadAllConversations() {
	}

	/** The conversation with username, or null when there has been none. */
	public synchronized EMConversation getConversation(String username) {
		return getAllConversations().get(username);
	}

	private synchronized EMConversation conversation(String username) {
		EMConversation c = getAllConversations().get(username);
		if (c == null) {
			c = new EMConversation(username);
			getAllConversations().put(username, c);
		}
		return c;
	}

	public void sendMessage(EMMessage message) {
		conversation(message.getTo()).add(message);
	}

	/** A text message from "from" to the logged-in user arrives. */
	public EMMessage deliverMessage(String from, String text) {
		EMMessage message = new EMMessage(from, client.getCurrentUser(), text);
		message.unread = true;
		conversation(from).add(message);
		// Listeners run here on the delivering thread, unlike the SDK, which calls them on its own
		// background thread.
		for (EMMessageListener l : listeners) {
			l.onMessageReceived(new ArrayList<EMMessage>(Collections.singletonList(message)));
		}
		return message;
	}

	public synchronized int getUnreadMessageCount() {
		int n = 0;
		for (EMConversation c : getAllConversations().values()) {
			n += c.getUnreadMsgCount();
		}
		return n;
	}

	public void addMessageListener(EMMessageListener listener) {
		listeners.add(listener);
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}
}
