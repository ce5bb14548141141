/*
 * Puts a two-item ListView in a MaterialRefreshLayout, attaches a listener that appends one word
 * per callback to heard, and replays synthetic vertical drags. The sequence checks that a short
 * pull does not refresh, that a long pull refreshes once until finishRefresh, and that dragging up
 * at the end calls onRefreshLoadMore only after setLoadMore(true) and once per
 * finishRefreshLoadMore.
 */
package com.jalsarix.netexpressdrive.widget.CircleProgressBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order lists reload on a pull down and ask for the next page at their end. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRefreshLayoutTest {

    /**
     * One word per callback, in order, so the final string records both the count and the
     * sequence.
     */
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void pullDownRefreshesAndDragAtTheEndLoadsMoreOnlyWhenOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        MaterialRefreshLayout layout = new MaterialRefreshLayout(activity, null);
        layout.addView(list);
        layout.onFinishInflate(); // as after inflating the list inside it
        activity.setContentView(layout);
        // Drains the main looper so layout and any posted setup run before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                heard.append("refresh ");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                heard.append("more ");
            }
        });

        // A 60 px pull, from y 50 to 110.
        drag(layout, 50, 110);  // a short pull springs back
        // A 300 px pull, from y 50 to 350, which must trigger the single refresh.
        drag(layout, 50, 350);
        assertEquals("refresh ", heard.toString());
        drag(layout, 50, 350);  // still refreshing
        layout.finishRefresh();
        drag(layout, 350, 50);  // load-more off
        layout.setLoadMore(true);
        drag(layout, 350, 50);
        drag(layout, 350, 50);  // still loading
        layout.finishRefreshLoadMore();
        drag(layout, 350, 50);
        // Only the drags at 502, 508 and 511 are heard; 504 comes while refreshing, 506 before
        // load-more is on, 509 while loading.
        assertEquals("refresh more more ", heard.toString());
    }

    private static void drag(MaterialRefreshLayout layout, float fromY, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Four evenly spaced MOVE events; for 50 to 350 they land at y 125, 200, 275 and 350.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
