/*
 * Receives drag deltas, fling start point and velocity, and a scale factor with its focal point.
 */
package com.jalsarix.netexpressdrive.photocheck;

public interface OnGestureListener {
	
	public void onDrag(float dx, float dy);
	
	public void onFling(float startX, float startY, float velocityX, float velocityY);
	
	public void onScale(float scaleFactor, float px, float py);

}
