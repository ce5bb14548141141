// Stand-in for the AMap location SDK (a device): fixes come from Android's LocationManager, addresses from the
// nearest place of the search stand-in's com.amap.api.services.core.PlaceList.
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		/** network provider only */
		Battery_Saving,
		/** GPS provider only */
		Device_Sensors,
		/** GPS, then network */
		Hight_Accuracy
	}

	AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
	boolean needAddress = true;
	boolean onceLocation;
	long interval = 2000;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.mode = mode;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	/** The stand-in always reports the latest known fix, so this changes nothing. */
	public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}
}
