// Stand-in for the AMap search SDK (a server that cannot be reached here): answers from core.PlaceList.
// Input tips are the places whose name contains the keyword (in the query's city when the query is
// city-limited), called back later on the main looper with rCode 1000; no match gives an empty list.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final InputtipsListener listener;
	private InputtipsQuery query;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void setQuery(InputtipsQuery query) {
		this.query = query;
	}

	public void requestInputtipsAsyn() {
		final List<Tip> tips = new ArrayList<Tip>();
		for (PlaceList.Place p : PlaceList.byName(query.getKeyword(), query.getCityLimit() ? query.getCity() : null)) {
			tips.add(new Tip(p));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips, 1000);
			}
		});
	}
}
