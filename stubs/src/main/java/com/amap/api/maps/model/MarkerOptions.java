// Stand-in for the AMap 3D map SDK (a GL renderer that cannot run here): a plain view keeping camera and markers.
package com.amap.api.maps.model;

public class MarkerOptions {
	float anchorU = 0.5f;
	float anchorV = 1f;
	/**
	 * With no icon the marker is not drawn here; the real map shows its default pin.
	 */
	BitmapDescriptor icon;

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
