// Stand-in for the AMap 3D map SDK (a GL renderer that cannot run here): a plain view keeping camera and markers.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
