// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
// Reverse geocode gives the nearest place of the list with the places within the query radius as POIs;
// geocode gives the places of the city whose address contains the query (or the reverse). Callbacks come
// later on the main looper with rCode 1000, as from the real server.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		double lat = query.getPoint().getLatitude();
		double lng = query.getPoint().getLongitude();
		PlaceList.Place near = PlaceList.nearest(lat, lng);
		List<PoiItem> pois = new ArrayList<PoiItem>();
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (p.distanceTo(lat, lng) <= query.getRadius()) {
				pois.add(new PoiItem(p));
			}
		}
		final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(near, pois));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRegeocodeSearched(result, 1000);
				}
			}
		});
	}

	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
		String q = query.getLocationName() == null ? "" : query.getLocationName().trim();
		for (PlaceList.Place p : PlaceList.PLACES) {
			if (q.length() > 0 && p.inCity(query.getCity())
					&& (p.formatAddress().contains(q) || q.contains(p.address()))) {
				list.add(new GeocodeAddress(p));
			}
		}
		final GeocodeResult result = new GeocodeResult(query, list);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGeocodeSearched(result, 1000);
				}
			}
		});
	}
}
