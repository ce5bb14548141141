package steed.util.reflect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReflectUtil {

	/**
	 * Value of a static field, or null when the class has no such field.
	 */
	public static Object getStaticValue(Class<?> clazz, String fieldName) {
		try {
			// Only fields declared by clazz itself; an inherited static field gives null.
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(null);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * Fields declared by the object's class and all its superclasses.
	 */
	public static List<Field> getAllFields(Object target) {
		List<Field> fields = new ArrayList<>();
		// Subclass fields come first; fields of Object are left out, static and private ones kept.
		for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
			Collections.addAll(fields, clazz.getDeclaredFields());
		}
		return fields;
	}
}
