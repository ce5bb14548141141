/*
 * Abstract serializable base for models; each subclass inherits one untyped tempData slot that is
 * read and written through its accessors.
 */
package steed.framework.android.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable{

	private static final long serialVersionUID = 6207953982755961813L;
	private Object tempData;//若一个类型在转换到另一个类型时有些数据会丢失，所以可以将丢失的数据放入此处

	public Object getTempData(){
		return tempData;
	}
	
	public void setTempData(Object tempData) {
		this.tempData = tempData;
	}
}
