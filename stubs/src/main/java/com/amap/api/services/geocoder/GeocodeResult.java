// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
	private final List<GeocodeAddress> addresses;

	public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
