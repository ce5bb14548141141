/*
 * Binds View fields of a ViewsHoldAble by matching field names to R.id entries found by
 * reflection. Where the holder implements View.OnClickListener, it is registered as the click
 * listener of the bound views. A plain View field maps to one id, while an array field collects
 * numbered ids until one is missing. Fields that are already non-null are left alone.
 */
package steed.framework.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import steed.framework.android.annotation.NoClick;
import steed.framework.android.core.ViewsHoldAble;
import steed.util.reflect.ReflectUtil;

public class InjectUtil {
	
	/**
	 * Fields annotated NoClick and AdapterView instances never get the listener. Reflection
	 * errors, including a found view that does not fit the field type, are logged and that field
	 * is skipped.
	 */
	public static void findView(View view,ViewsHoldAble target) {
      
        List<Field> fields = ReflectUtil.getAllFields(target);
        for (Field temp : fields) {
        	try {
				temp.setAccessible(true);
				if (temp.get(target)!=null) {
					continue;
				}
				if (View.class.isAssignableFrom(temp.getType())) {
					Integer id = AndroidReflectUtil.getRvalue("id",temp.getName());
					if (id!=null) {
						View realView = view.findViewById(id);
						if (realView!=null) {
    						temp.set(target, realView);
    						if (temp.getAnnotation(NoClick.class)==null&&target instanceof View.OnClickListener&&!(realView instanceof AdapterView)) {
								realView.setOnClickListener((View.OnClickListener)target);
							}
						}
					}
				} else if (temp.getType().isArray()) {
					// Any null array field reaches this branch, and it gets an empty array when no
					// numbered ids match.
					getViews(view, target, temp);
				} 
			} catch (IllegalAccessException | IllegalArgumentException e) {
				LogUtil.d(e);
			}
		}
    }

	private static void getViews(View view, ViewsHoldAble target, Field temp) throws IllegalAccessException {
		temp.setAccessible(true);
		List<?> views = getViews(view, temp.getName());
		LogUtil.d("views.size()-->"+views.size());
		Object newViews = Array.newInstance(temp.getType().getComponentType(), views.size());
		int i = 0;
		boolean needSetOnClick = temp.getAnnotation(NoClick.class)==null&&target instanceof View.OnClickListener;
		for (Object object : views) {
			Array.set(newViews, i++, object);
			if (needSetOnClick&&!(object instanceof AdapterView)) {
				((View)object).setOnClickListener((View.OnClickListener) target);
			}
		}
		temp.set(target, newViews);
	}

	private static List<?> getViews(View view, String name) {
		// A trailing s is dropped, so a field named buttons looks up button0, button1 and so on.
		// The search stops at the first id missing from R or the first view not found.
		if (name.endsWith("s")) {
			name =  name.substring(0, name.length()-1);
		}
		List<View> views = new ArrayList<>();
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			Integer id = AndroidReflectUtil.getRvalue("id",name+i);
			if (id==null) {
				break;
			}
			View realView = view.findViewById(id);
			if (realView==null) {
				break;
			}
			views.add(realView);
		}
		return views;
	}
	
	public static void findView(Activity activity){
		 // The first child of android.R.id.content is the root of the activity's content view; the
		 // activity must implement ViewsHoldAble or the cast fails.
		 ViewGroup content =(ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
		 View view = content.getChildAt(0);
		 if (view!=null) {
			findView(view, (ViewsHoldAble) activity);
		}
	}
}
