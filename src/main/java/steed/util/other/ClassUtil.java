/*
 * Gives the simple name of a class, through Class.getSimpleName.
 */
package steed.util.other;

public class ClassUtil {

	public static String getClassSimpleName(Class<?> clazz) {
		return clazz.getSimpleName();
	}
}
