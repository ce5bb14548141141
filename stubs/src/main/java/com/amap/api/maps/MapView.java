// Stand-in for the AMap 3D map SDK (a GL renderer that cannot run here): a plain view keeping camera and markers.
// It draws a tile grid and the markers (Web Mercator, 256-px tiles) and pans when dragged. The map's
// OnMapLoadedListener is called after the first layout.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final Paint grid = new Paint();
	private boolean laidOut;
	private float lastX, lastY;
	private boolean dragged;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
		grid.setColor(Color.rgb(0xD8, 0xD4, 0xCC));
	}

	/**
	 * Empty in this stub, while the AMap MapView needs onCreate to build its map before the map
	 * can show. onResume, onPause, onSaveInstanceState and onDestroy below are empty here too,
	 * where the SDK passes them on to the map's own lifecycle.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public AMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!laidOut) {
			laidOut = true;
			map.loaded();
		}
	}

	private static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	private static double worldX(double lng, float zoom) {
		return (lng + 180) / 360 * worldSize(zoom);
	}

	private static double worldY(double lat, float zoom) {
		double s = Math.sin(Math.toRadians(lat));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CameraPosition cam = map.getCameraPosition();
		double cx = worldX(cam.target.longitude, cam.zoom);
		double cy = worldY(cam.target.latitude, cam.zoom);
		float ox = (float) (getWidth() / 2 - cx % 256);
		float oy = (float) (getHeight() / 2 - cy % 256);
		for (float x = ox % 256; x < getWidth(); x += 256) {
			canvas.drawLine(x, 0, x, getHeight(), grid);
		}
		for (float y = oy % 256; y < getHeight(); y += 256) {
			canvas.drawLine(0, y, getWidth(), y, grid);
		}
		for (Marker m : map.markers) {
			Bitmap icon = m.getIcon();
			if (icon == null || (!m.isPinned() && m.getPosition() == null)) {
				continue;
			}
			float x = m.isPinned() ? m.getPixelX()
					: (float) (getWidth() / 2 + worldX(m.getPosition().longitude, cam.zoom) - cx);
			float y = m.isPinned() ? m.getPixelY()
					: (float) (getHeight() / 2 + worldY(m.getPosition().latitude, cam.zoom) - cy);
			canvas.drawBitmap(icon, x - m.getAnchorU() * icon.getWidth(), y - m.getAnchorV() * icon.getHeight(), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				dragged = false;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				pan(lastX - event.getX(), lastY - event.getY(), false);
				lastX = event.getX();
				lastY = event.getY();
				dragged = true;
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragged) {
					pan(0, 0, true);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	/** Moves the camera target by a screen offset. */
	private void pan(float dx, float dy, boolean finished) {
		CameraPosition cam = map.getCameraPosition();
		double size = worldSize(cam.zoom);
		double x = worldX(cam.target.longitude, cam.zoom) + dx;
		double y = worldY(cam.target.latitude, cam.zoom) + dy;
		double lng = x / size * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
		map.dragTo(new LatLng(lat, lng), finished);
	}
}
