package steed.framework.android.util.base;

public class PathUtil {

	/**
	 * Joins base and path with exactly one "/" between them, whether or not base ends with one or
	 * path starts with one; an empty part leaves the other as it is.
	 */
	public static String mergePath(String base, String path) {
		if (path == null || path.length() == 0) {
			return base;
		}
		if (base == null || base.length() == 0) {
			return path;
		}
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return base + "/" + path;
	}
}
