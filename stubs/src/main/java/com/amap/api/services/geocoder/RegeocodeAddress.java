// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
	private final PlaceList.Place place;
	private final List<PoiItem> pois;

	public RegeocodeAddress(PlaceList.Place place, List<PoiItem> pois) {
		this.place = place;
		this.pois = pois;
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

	public String getAdCode() {
		return place.adcode;
	}

	/**
	 * Only the street is set; AMap's StreetNumber also has number, direction and distance.
	 */
	public StreetNumber getStreetNumber() {
		return new StreetNumber(place.street);
	}

	public List<PoiItem> getPois() {
		return pois;
	}
}
