package steed.util.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class BaseUtil {

	private static final Gson gson = new Gson();

	/**
	 * Parses json into the given type (e.g. a TypeToken's type for a List of beans).
	 */
	public static <T> T parseJson(String json, Type type) {
		// Gson returns null for null or empty json; malformed json throws JsonSyntaxException.
		return gson.fromJson(json, type);
	}
}
