// Stand-in for the AMap navigation SDK (native engine, GPS and GL that cannot run here): a plain stand-in.
package com.amap.api.navi;

public interface AMapNaviListener {
	void onInitNaviSuccess();

	void onInitNaviFailure();

	void onCalculateRouteSuccess();

	void onCalculateRouteFailure(int errorCode);

	void onStartNavi(int naviType);

	void onGpsOpenStatus(boolean enabled);
}
