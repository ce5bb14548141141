// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.help;

import com.amap.api.services.core.PlaceList;

public class Tip {
	private final PlaceList.Place place;

	public Tip(PlaceList.Place place) {
		this.place = place;
	}

	public String getName() {
		return place.name;
	}

	/** Province, city and district, e.g. 广东省深圳市南山区. */
	public String getDistrict() {
		return place.province + (place.city.equals(place.province) ? "" : place.city) + place.district;
	}
}
