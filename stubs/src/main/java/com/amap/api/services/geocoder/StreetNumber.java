// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.geocoder;

public class StreetNumber {
	private final String street;

	public StreetNumber(String street) {
		this.street = street;
	}

	public String getStreet() {
		return street;
	}
}
