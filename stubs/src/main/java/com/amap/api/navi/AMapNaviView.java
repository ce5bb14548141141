// Stand-in for the AMap navigation SDK (native engine, GPS and GL that cannot run here): a plain stand-in.
// The view is a title ("导航中") with a back control ("返回") that calls onNaviBackClick() of its listener,
// then onNaviCancel() when that returns false.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
	private AMapNaviViewListener listener;

	public AMapNaviView(Context context) {
		this(context, null);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextView back = new TextView(context);
		back.setText("返回");
		back.setTextSize(18);
		back.setPadding(30, 30, 30, 30);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null && !listener.onNaviBackClick()) {
					listener.onNaviCancel();
				}
			}
		});
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
		TextView title = new TextView(context);
		title.setText("导航中");
		title.setTextSize(20);
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
		this.listener = listener;
	}

	/**
	 * These lifecycle calls do nothing here; the real view needs them to run its map renderer.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
