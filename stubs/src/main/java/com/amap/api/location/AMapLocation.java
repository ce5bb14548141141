// Stand-in for the AMap location SDK (a device): fixes come from Android's LocationManager, addresses from the
// nearest place of the search stand-in's com.amap.api.services.core.PlaceList.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceList;

public class AMapLocation extends Location {
	public static final int LOCATION_SUCCESS = 0;
	/** No provider has a fix. */
	public static final int ERROR_CODE_FAILURE_LOCATION = 6;
	/** The app may not read the location. */
	public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

	private int errorCode;
	private String country, province, city, district, street, address, adCode;

	AMapLocation(Location fix, boolean needAddress) {
		super(fix);
		if (needAddress) {
			PlaceList.Place p = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
			// Always 中国 here; the real SDK takes the country from its reverse geocode.
			country = "中国";
			province = p.province;
			city = p.city;
			district = p.district;
			street = p.street;
			address = p.formatAddress();
			adCode = p.adcode;
		}
	}

	AMapLocation(int errorCode) {
		super("lbs");
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getAddress() {
		return address;
	}

	public String getAdCode() {
		return adCode;
	}
}
