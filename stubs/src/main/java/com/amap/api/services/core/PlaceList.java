// Stand-in for the AMap search server (geocode, input tips, POI search) and the address lookup of the AMap
// location service: the small place list every stand-in search answers from. Not part of the AMap SDK.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

	/** One place of the list. */
	public static final class Place {
		public final String name, type, province, city, district, adcode, street, number;
		public final double lat, lng;

		Place(String[] f) {
			name = f[0];
			type = f[1];
			province = f[2];
			city = f[3];
			district = f[4];
			adcode = f[5];
			street = f[6];
			number = f[7];
			lat = Double.parseDouble(f[8]);
			lng = Double.parseDouble(f[9]);
		}

		public String address() {
			return street + number;
		}

		public String formatAddress() {
			return province + (city.equals(province) ? "" : city) + district + address();
		}

		/** True for an empty city, the city's name with or without 市, or its adcode. */
		public boolean inCity(String c) {
			if (c == null || c.trim().length() == 0) {
				return true;
			}
			c = c.trim();
			return c.equals(adcode.substring(0, 4) + "00") || strip(c).equals(strip(city));
		}

		/** Distance in metres (equirectangular, good enough within a city). */
		public double distanceTo(double la, double ln) {
			double x = Math.toRadians(ln - lng) * Math.cos(Math.toRadians((la + lat) / 2));
			double y = Math.toRadians(la - lat);
			return Math.sqrt(x * x + y * y) * 6371000;
		}

		private static String strip(String s) {
			return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
		}
	}

	// name|type|province|city|district|adcode|street|number|lat|lng
	private static final String[] ROWS = {
			"深圳北站|火车站|广东省|深圳市|龙华区|440309|致远中路|28号|22.6094|114.0291",
			"世界之窗|景点|广东省|深圳市|南山区|440305|深南大道|9037号|22.5366|113.9733",
			"深圳湾公园|景点|广东省|深圳市|南山区|440305|滨海大道|3001号|22.5156|113.9537",
			"华强北商业街|购物|广东省|深圳市|福田区|440304|华强北路|1002号|22.5440|114.0857",
			"东门步行街|购物|广东省|深圳市|罗湖区|440303|东门中路|2号|22.5474|114.1200",
			"深圳宝安国际机场|机场|广东省|深圳市|宝安区|440306|机场道|1011号|22.6393|113.8107",
			"广州塔|景点|广东省|广州市|海珠区|440105|阅江西路|222号|23.1066|113.3245",
			"广州南站|火车站|广东省|广州市|番禺区|440113|南站北路|1号|22.9887|113.2692",
			"北京路步行街|购物|广东省|广州市|越秀区|440104|北京路|326号|23.1254|113.2689",
			"天河城|购物|广东省|广州市|天河区|440106|天河路|208号|23.1322|113.3236",
			"广州白云国际机场|机场|广东省|广州市|白云区|440111|机场路|282号|23.3924|113.2988",
			"天安门广场|景点|北京市|北京市|东城区|110101|东长安街|1号|39.9055|116.3976",
			"北京西站|火车站|北京市|北京市|丰台区|110106|莲花池东路|118号|39.8949|116.3219",
			"中关村|商务区|北京市|北京市|海淀区|110108|中关村大街|27号|39.9837|116.3164",
			"三里屯太古里|购物|北京市|北京市|朝阳区|110105|三里屯路|19号|39.9343|116.4551",
			"北京首都国际机场|机场|北京市|北京市|顺义区|110113|机场西路|1号|40.0799|116.6031",
			"中国银行(福田支行)|银行|广东省|深圳市|福田区|440304|深南中路|3018号|22.5430|114.0800",
			"工商银行(天河支行)|银行|广东省|广州市|天河区|440106|天河北路|183号|23.1400|113.3270",
			"建设银行(西单支行)|银行|北京市|北京市|西城区|110102|西单北大街|110号|39.9110|116.3740",
	};

	public static final List<Place> PLACES = new ArrayList<Place>();

	static {
		for (String row : ROWS) {
			PLACES.add(new Place(row.split("\\|")));
		}
	}

	private PlaceList() {
	}

	public static Place nearest(double lat, double lng) {
		Place best = null;
		for (Place p : PLACES) {
			if (best == null || p.distanceTo(lat, lng) < best.distanceTo(lat, lng)) {
				best = p;
			}
		}
		return best;
	}

	/** Places in the city whose name contains, or whose type is, one of the keywords ("|" between them). */
	public static List<Place> byName(String keywords, String city) {
		List<Place> out = new ArrayList<Place>();
		for (Place p : PLACES) {
			for (String k : (keywords == null ? "" : keywords).split("\\|")) {
				k = k.trim();
				if (k.length() > 0 && p.inCity(city) && (p.name.contains(k) || p.type.equals(k))) {
					out.add(p);
					break;
				}
			}
		}
		return out;
	}
}
