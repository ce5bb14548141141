/*
 * Lays out a 500x100 SlideView, counts onDone calls, and slides the thumb with a DOWN, MOVE, UP
 * sequence. It expects no call when released at x 300, one at x 480, none on a second slide until
 * onReset gives new text, and another after that.
 */
package com.jalsarix.netexpressdrive.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driver reports arrival by sliding to the end: onDone once, only at the end, again after onReset. */
@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {

    @Test
    public void onDoneOnlyWhenTheThumbReachesTheEnd() {
        SlideView slider = new SlideView(RuntimeEnvironment.getApplication(), null);
        // Gives the slider a parent before layout, as in a real view tree.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(slider);
        slider.layout(0, 0, 500, 100);
        // A one-element array so the anonymous listener can change the count.
        final int[] done = new int[1];
        slider.setSlideListener(new SlideView.SlideListener() {
            @Override
            public void onDone() {
                done[0]++;
            }
        });
        slider.onReset("到达取货地点");

        slide(slider, 300);
        assertEquals(0, done[0]);
        slide(slider, 480);
        assertEquals(1, done[0]);
        slide(slider, 480);
        // A finished slider ignores further slides until onReset.
        assertEquals(1, done[0]);

        slider.onReset("到达目的地");
        slide(slider, 480);
        assertEquals(2, done[0]);
    }

    /** From the thumb at the left to x. */
    private static void slide(SlideView slider, float x) {
        // The DOWN at x 50 is taken to land on the thumb at the left edge.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }
}
