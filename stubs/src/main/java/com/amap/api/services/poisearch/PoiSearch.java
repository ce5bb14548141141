// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
// A POI search gives the places whose name contains the keyword (the query's city first), one page of them,
// called back later on the main looper with rCode 1000; no match gives an empty list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemSearched(PoiItem item, int rCode);
	}

	public static class Query {
		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;
		private boolean cityLimit;

		/**
		 * category is stored but never filters the search, unlike AMap, which narrows results to
		 * that POI type.
		 */
		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Pages count from 0. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		/** Without the limit, places of other cities follow those of the query's city. */
		public void setCityLimit(boolean cityLimit) {
			this.cityLimit = cityLimit;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		List<PlaceList.Place> all = PlaceList.byName(query.query, query.city);
		if (!query.cityLimit) {
			for (PlaceList.Place p : PlaceList.byName(query.query, null)) {
				if (!all.contains(p)) {
					all.add(p);
				}
			}
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = query.pageNum * query.pageSize; i < all.size() && page.size() < query.pageSize; i++) {
			page.add(new PoiItem(all.get(i)));
		}
		final PoiResult result = new PoiResult(query, page);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(result, 1000);
				}
			}
		});
	}
}
