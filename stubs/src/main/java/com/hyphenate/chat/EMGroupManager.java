// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
package com.hyphenate.chat;

public class EMGroupManager {
	/** Groups are not used by the app; nothing to load. */
	public void loadAllGroups() {
	}
}
