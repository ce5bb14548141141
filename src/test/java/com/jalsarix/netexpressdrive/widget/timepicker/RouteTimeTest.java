/*
 * Checks with Robolectric that a one-day offset plus a picked time gives the expected route time
 * across a month boundary, and that SixDayHourMinutePicker, once shown and confirmed, reports its
 * initial day as offset 1 together with that day and time. The confirm button is found by walking
 * the dialog's views for its text.
 */
package com.jalsarix.netexpressdrive.widget.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The route time as ReleaseRouteActivity / ModifyRouteActivity build it from the picker. */
@RunWith(RobolectricTestRunner.class)
public class RouteTimeTest {

    @Test
    public void dayOffsetAndPickedTimeGiveTheRouteTime() {
        Date base = DateUtils.parseDateMin("2020-01-31 23:50");
        // One day after 2020-01-31 rolls over to 2020-02-01, so the month change is covered.
        String picked = DateUtils.getDateAfter(base, 1, new SimpleDateFormat("yyyy-MM-dd")) + " 00:05";
        assertEquals("2020-02-01 00:05", picked);
        // 15 minutes after base: the screens refuse it, as it is under their 20-minute limit.
        assertEquals(15 * 60 * 1000L, DateUtils.parseDateMin(picked).getTime() - base.getTime());
    }

    @Test
    public void confirmHandsOverTheInitialDayAsOffsetFromToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tomorrow = DateUtils.getDateAfter(new Date(), 1, new SimpleDateFormat("yyyy-MM-dd"));
        // A one-slot array lets the anonymous listener hand back its result, because captured
        // locals must be effectively final.
        final String[] got = new String[1];
        SixDayHourMinutePicker picker = new SixDayHourMinutePicker(activity, tomorrow, "09", "05");
        picker.setOnTimePickListener(new SixDayHourMinutePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(int numDay, String day, String hour, String minute) {
                got[0] = numDay + " " + day + " " + hour + ":" + minute;
            }
        });
        picker.show();
        // The latest dialog is the one show() opened, and searching from its decor view covers its
        // whole layout.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("1 " + tomorrow + " 09:05", got[0]);
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text equals the given
     * string; gives null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
