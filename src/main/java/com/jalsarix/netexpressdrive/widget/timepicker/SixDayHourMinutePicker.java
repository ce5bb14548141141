package com.jalsarix.netexpressdrive.widget.timepicker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Picks a day among today and the five days after it, an hour and a minute. The listener gets the
 * day's distance from today, the day ("yyyy-MM-dd") and two-digit hour and minute.
 */
public class SixDayHourMinutePicker extends WheelPicker {

    public interface OnTimePickListener {
        void onTimePicked(int numDay, String day, String hour, String minute);
    }

    private final List<String> dayList = new ArrayList<>();
    private final String day, hour, minute;
    private OnTimePickListener listener;
    private Column days, hours, minutes;

    /** day is "yyyy-MM-dd", hour and minute are numbers; they are selected first. */
    public SixDayHourMinutePicker(Activity activity, String day, String hour, String minute) {
        super(activity);
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        Date today = new Date(System.currentTimeMillis());
        // The six days are fixed at construction. Today is index 0, so numDay is the column index.
        for (int i = 0; i < 6; i++) {
            dayList.add(DateUtils.getDateAfter(today, i, new SimpleDateFormat("yyyy-MM-dd")));
        }
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        // A day outside the six falls back to today.
        days = new Column(row, dayList, Math.max(0, dayList.indexOf(day)));
        // Hours run 0–23, so the number is also the index. Text that is not a number throws
        // NumberFormatException here.
        hours = new Column(row, numbers(0, 23, "时"), Integer.parseInt(hour));
        minutes = new Column(row, numbers(0, 59, "分"), Integer.parseInt(minute));
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimePicked(days.selected, dayList.get(days.selected),
                    String.format("%02d", hours.selected), String.format("%02d", minutes.selected));
        }
    }
}
