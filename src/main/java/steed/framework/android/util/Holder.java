package steed.framework.android.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper that lets an arbitrary object be placed into an Intent extra. Only a key is
 * written when the intent is parceled; the object itself is handed over inside this process.
 */
public class Holder implements Serializable{
	
	private static final long serialVersionUID = 239400619470314662L;
	private static final Map<Long, Object> objects = new HashMap<>();
	transient Object object;

	private void writeObject(ObjectOutputStream out) throws IOException {
		synchronized (objects) {
			long key = objects.size();
			objects.put(key, object);
			out.writeLong(key);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		synchronized (objects) {
			object = objects.get(in.readLong());
		}
	}
}
