package steed.framework.android.util;

import java.io.Serializable;

/**
 * Serializable wrapper that lets an arbitrary object be placed into an Intent extra.
 */
public class Holder implements Serializable{
	
	private static final long serialVersionUID = 239400619470314662L;
	Object object;

}
