// Stand-in for the AMap 3D map SDK (a GL renderer that cannot run here): a plain view keeping camera and markers.
// A marker sits at a LatLng (moving with the map), or, after setPositionByPixels, at a fixed point of the view.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class Marker {
	private final MarkerOptions options;
	private final View view;
	private LatLng position;
	private int pixelX, pixelY;
	private boolean pinned;

	public Marker(MarkerOptions options, View view) {
		this.options = options;
		this.view = view;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		pinned = false;
		view.invalidate();
	}

	public void setPositionByPixels(int x, int y) {
		pixelX = x;
		pixelY = y;
		pinned = true;
		view.invalidate();
	}

	public LatLng getPosition() {
		return position;
	}

	public boolean isPinned() {
		return pinned;
	}

	public int getPixelX() {
		return pixelX;
	}

	public int getPixelY() {
		return pixelY;
	}

	public Bitmap getIcon() {
		return options.icon == null ? null : options.icon.bitmap;
	}

	public float getAnchorU() {
		return options.anchorU;
	}

	public float getAnchorV() {
		return options.anchorV;
	}
}
