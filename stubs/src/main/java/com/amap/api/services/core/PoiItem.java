// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.core;

public class PoiItem {
	private final PlaceList.Place place;

	public PoiItem(PlaceList.Place place) {
		this.place = place;
	}

	public String getTitle() {
		return place.name;
	}

	public LatLonPoint getLatLonPoint() {
		return new LatLonPoint(place.lat, place.lng);
	}

	public String getProvinceName() {
		return place.province;
	}

	public String getCityName() {
		return place.city;
	}

	public String getAdName() {
		return place.district;
	}

	public String getAdCode() {
		return place.adcode;
	}
}
