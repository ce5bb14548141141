// Stand-in for the AMap location SDK (a device): fixes come from Android's LocationManager, addresses from the
// nearest place of the search stand-in's com.amap.api.services.core.PlaceList.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
