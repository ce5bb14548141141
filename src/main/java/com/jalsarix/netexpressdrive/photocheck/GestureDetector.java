/*
 * Touch handler contract: it consumes motion events, reports whether scaling is active, and
 * forwards gestures to a listener.
 */
package com.jalsarix.netexpressdrive.photocheck;

import android.view.MotionEvent;

public interface GestureDetector {
	
	public boolean onTouchEvent(MotionEvent ev);
	
	public boolean isScaling();
	
	public void setOnGestureListener(OnGestureListener listener);
}
