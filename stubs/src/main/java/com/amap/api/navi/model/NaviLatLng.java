// Stand-in for the AMap navigation SDK (native engine, GPS and GL that cannot run here): a plain stand-in.
package com.amap.api.navi.model;

public class NaviLatLng {
	private double latitude;
	private double longitude;

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
