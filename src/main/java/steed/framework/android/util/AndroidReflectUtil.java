/*
 * Reads a resource id by reflection from the app's generated R class. For example, type "id" and
 * name "title" load the class packageName + ".R$id" and read its static field title. A missing R
 * class is logged and yields null.
 */
package steed.framework.android.util;

import steed.framework.android.core.ContextUtil;
import steed.util.reflect.ReflectUtil;

public class AndroidReflectUtil {

    public static Integer getRvalue(String type,String name){
        Integer id=null;
        try {
            Class reflectR = Class.forName(ContextUtil.getApplicationContext().getPackageName()+".R$"+type);
            id = (Integer) ReflectUtil.getStaticValue(reflectR, name);
        } catch (ClassNotFoundException e) {
           LogUtil.d("找不到R."+type+"."+name);
        }
        return id;
    }


}
