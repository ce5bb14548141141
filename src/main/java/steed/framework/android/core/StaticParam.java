/*
 * Shared constants; logTag names the framework's log tag.
 */
package steed.framework.android.core;

public class StaticParam {

	public static final String logTag = "SteedFramework4Android";

}
