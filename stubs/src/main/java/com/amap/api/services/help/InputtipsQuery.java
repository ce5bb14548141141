// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
package com.amap.api.services.help;

public class InputtipsQuery {
	private final String keyword;
	private final String city;
	private boolean cityLimit;

	public InputtipsQuery(String keyword, String city) {
		this.keyword = keyword;
		this.city = city;
	}

	public void setCityLimit(boolean cityLimit) {
		this.cityLimit = cityLimit;
	}

	public boolean getCityLimit() {
		return cityLimit;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getCity() {
		return city;
	}
}
