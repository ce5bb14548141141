// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class GeocodeAddress {
	private final PlaceList.Place place;

	public GeocodeAddress(PlaceList.Place place) {
		this.place = place;
	}

	public String getFormatAddress() {
		return place.formatAddress();
	}

	public String getProvince() {
		return place.province;
	}

	public String getCity() {
		return place.city;
	}

	public String getDistrict() {
		return place.district;
	}

	public String getAdcode() {
		return place.adcode;
	}

	public LatLonPoint getLatLonPoint() {
		return new LatLonPoint(place.lat, place.lng);
	}
}
