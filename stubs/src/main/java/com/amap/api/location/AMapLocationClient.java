// Stand-in for the AMap location SDK (a device): fixes come from Android's LocationManager, addresses from the
// nearest place of the search stand-in's com.amap.api.services.core.PlaceList.
// startLocation() reports the last known location of the GPS and/or network provider (by the option's
// mode) to the listener on the main looper: at once, then every interval until stopLocation(), or only
// once with onceLocation. A run or test sets the fix on the LocationManager (Robolectric:
// shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)). No fix gives an
// AMapLocation with ERROR_CODE_FAILURE_LOCATION, a refused permission ERROR_CODE_FAILURE_LOCATION_PERMISSION.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(locate());
			}
			if (!option.onceLocation) {
				handler.postDelayed(this, option.interval);
			}
		}
	};

	public AMapLocationClient(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		handler.removeCallbacks(report);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		Location fix = null;
		try {
			if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
				fix = lastKnown(LocationManager.GPS_PROVIDER);
			}
			if (fix == null && option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
				fix = lastKnown(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
		}
		if (fix == null) {
			return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
		}
		return new AMapLocation(fix, option.needAddress);
	}

	private Location lastKnown(String provider) {
		try {
			// Only the cached last fix is read; the real SDK actively requests a fresh position.
			return locationManager.getLastKnownLocation(provider);
		} catch (IllegalArgumentException e) {
			return null; // the device has no such provider
		}
	}
}
