package steed.util.base;

import java.nio.charset.Charset;

public class StringUtil {

	/**
	 * Null, "" and text of blanks only all count as empty.
	 */
	public static boolean isStringEmpty(String str) {
		// trim strips only characters up to U+0020, so a full-width space counts as text.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Decodes bytes in the system character set of Android (UTF-8, whatever the host says);
	 * null stays null.
	 */
	public static String getSystemCharacterSetString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		// Bytes that are not valid UTF-8 become replacement characters rather than an error.
		return new String(bytes, Charset.forName("UTF-8"));
	}
}
