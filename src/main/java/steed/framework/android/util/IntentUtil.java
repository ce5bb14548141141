/*
 * Puts any object into an Intent extra by wrapping it in a Holder, and unwraps it again; a missing
 * extra yields null.
 */
package steed.framework.android.util;

import android.content.Intent;

public class IntentUtil {

	public static void putObject(String key, Object object,Intent intent){
		Holder holder = new Holder();
		holder.object = object;
		intent.putExtra(key, holder);
	}
	
	public static Object getObject(String key,Intent intent){
		Holder holder = (Holder) intent.getSerializableExtra(key);
		return holder!=null?holder.object:null;
	}
}
