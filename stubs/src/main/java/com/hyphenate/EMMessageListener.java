// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
	/** Called on the thread that delivered the messages (EMChatManager.deliverMessage). */
	void onMessageReceived(List<EMMessage> messages);
}
