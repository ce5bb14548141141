/*
 * Lays out a 200x100 Signature pad under native graphics, so getSignatureBitmap holds real pixels,
 * and records the listener callbacks in order. Ink is found by scanning for any pixel other than
 * white. One stroke of DOWN, MOVE and UP must leave ink and fire start then signed; clear must
 * blank the bitmap and fire clear.
 */
package com.jalsarix.netexpressdrive.widget.signature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** SignForActivity takes a pad as signed only once its listener heard a stroke start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    @Test
    public void padIsBlankUntilAStrokeAndBlankAgainAfterClear() {
        Signature pad = new Signature(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(pad);
        // The explicit layout gives the pad a 200x100 size to draw into.
        pad.layout(0, 0, 200, 100);
        final StringBuilder heard = new StringBuilder();
        pad.setOnSignedListener(new Signature.OnSignedListener() {
            @Override
            public void onStartSigning() {
                heard.append("start ");
            }

            @Override
            public void onSigned() {
                heard.append("signed ");
            }

            @Override
            public void onClear() {
                heard.append("clear");
            }
        });
        // Blank before any touch, and no callback has fired yet.
        assertFalse(hasInk(pad.getSignatureBitmap()));
        assertEquals("", heard.toString());

        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 70);
        touch(pad, MotionEvent.ACTION_UP, 150, 70);
        assertTrue(hasInk(pad.getSignatureBitmap()));

        pad.clear();
        assertFalse(hasInk(pad.getSignatureBitmap()));
        // No space follows clear, so the whole sequence compares as one string.
        assertEquals("start signed clear", heard.toString());
    }

    private static void touch(Signature pad, int action, float x, float y) {
        pad.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Stops at the first non-white pixel; a blank 200x100 bitmap costs 20,000 reads. A transparent
     * pixel also differs from Color.WHITE, so a blank result needs a white background.
     */
    private static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }
}
