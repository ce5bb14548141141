// Stand-in for the AMap navigation SDK (native engine, GPS and GL that cannot run here): a plain stand-in.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	/** The back control was tapped; false lets the view go on to onNaviCancel(). */
	boolean onNaviBackClick();

	void onNaviCancel();
}
