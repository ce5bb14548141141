// Stand-in for the AMap navigation SDK (native engine, GPS and GL that cannot run here): a plain stand-in.
// A listener added is told onInitNaviSuccess() later on the main looper; calculateDriveRoute() with a start and
// an end reports onCalculateRouteSuccess() to every listener (no start or end: onCalculateRouteFailure and
// false); startNavi() after a route reports onStartNavi().
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	/** Error code of a route request that lacks its start or end. */
	public static final int ERROR_NO_START_OR_END = 2;
	private static AMapNavi instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private boolean routed;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void addAMapNaviListener(final AMapNaviListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listeners.contains(listener)) {
					listener.onInitNaviSuccess();
				}
			}
		});
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		// No road route is planned; the real engine computes one before reporting success.
		final boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
		routed = ok;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
					if (ok) {
						l.onCalculateRouteSuccess();
					} else {
						l.onCalculateRouteFailure(ERROR_NO_START_OR_END);
					}
				}
			}
		});
		return ok;
	}

	public boolean startNavi(final int naviType) {
		if (!routed) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
					l.onStartNavi(naviType);
				}
			}
		});
		return true;
	}

	public void stopNavi() {
		routed = false;
	}

	public void destroy() {
		listeners.clear();
		routed = false;
		instance = null;
	}
}
