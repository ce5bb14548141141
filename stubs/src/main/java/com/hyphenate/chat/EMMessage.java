// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
package com.hyphenate.chat;

public class EMMessage {
	private final String from;
	private final String to;
	private final String text;
	boolean unread;

	EMMessage(String from, String to, String text) {
		this.from = from;
		this.to = to;
		this.text = text;
	}

	/** A text message from the logged-in user to username, to be sent with EMChatManager.sendMessage. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}
}
