/*
 * Serializable holder for a list of image path strings; the fixed serialVersionUID keeps its
 * serialized form compatible.
 */
package com.jalsarix.netexpressdrive.photocheck;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoPathListData implements Serializable {
	public ArrayList<String> imageUrlPaths;
	private static final long serialVersionUID = 1L;
}
