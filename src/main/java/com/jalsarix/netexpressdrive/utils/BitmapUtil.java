/*
 * Turns a drawable resource into a Bitmap, reusing a bitmap drawable's own bitmap and rasterising
 * any other kind.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapUtil {

    /**
     * 资源图片转Bitmap (the logo in the middle of a QR code); non-bitmap drawables are drawn at
     * their intrinsic size.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only within its bounds, so they are set to the whole canvas, which has
        // the intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
