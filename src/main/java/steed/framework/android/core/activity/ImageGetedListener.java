/*
 * Callback that receives a Bitmap once an image has been obtained.
 */
package steed.framework.android.core.activity;

import android.graphics.Bitmap;

public interface ImageGetedListener {
	void onImageGeted(Bitmap bitmap);
}
