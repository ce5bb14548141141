// Stand-in for the Easemob (Hyphenate) IM SDK (a sign-in/chat service): accounts and conversations kept in memory.
package com.hyphenate;

public class EMError {
	public static final int USER_AUTHENTICATION_FAILED = 202;
	public static final int USER_ALREADY_EXIST = 203;
	public static final int USER_NOT_FOUND = 204;
}
