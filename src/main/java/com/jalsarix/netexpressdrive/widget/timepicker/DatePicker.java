/*
 * Builds three linked columns (years in the range, months 01 to 12 and the days of the chosen
 * month) on the WheelPicker dialog, and reports the chosen date on 确定. The range and selection are
 * read only when show builds the columns, so setRange and setSelectedItem take effect when called
 * before show.
 */
package com.jalsarix.netexpressdrive.widget.timepicker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Year / month / day picker. The listener gets the year as four digits and month and day as two
 * ("1990", "05", "07").
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar calendar = Calendar.getInstance();
    /**
     * Defaults are the current year ±50 with today selected; Calendar.MONTH counts from 0, hence
     * the +1.
     */
    private int startYear = calendar.get(Calendar.YEAR) - 50;
    private int endYear = calendar.get(Calendar.YEAR) + 50;
    private int year = calendar.get(Calendar.YEAR);
    private int month = calendar.get(Calendar.MONTH) + 1;
    private int day = calendar.get(Calendar.DAY_OF_MONTH);
    private OnYearMonthDayPickListener listener;
    private Column years, months, days;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** month and day count from 1. */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        // Index of the year within the range: with 1976–2076 and year 1990 it is 14; a year before
        // startYear gives 0, and one after endYear gives the last row.
        years = new Column(row, numbers(startYear, endYear, "年"),
                Math.max(0, Math.min(year, endYear) - startYear));
        months = new Column(row, numbers(1, 12, "月"), month - 1);
        days = new Column(row, numbers(1, daysInMonth(), "日"), Math.min(day, daysInMonth()) - 1);
        // Keeps the day in range when the year or month moves: day 31 (index 30), then February
        // 2023, gives max 28, so index 27, shown as 28日.
        Runnable updateDays = new Runnable() {
            @Override
            public void run() {
                int max = daysInMonth();
                days.setItems(numbers(1, max, "日"), Math.min(days.selected, max - 1));
            }
        };
        years.onChange = updateDays;
        months.onChange = updateDays;
    }

    private int daysInMonth() {
        // clear drops the time and other fields left from an earlier call, so the maximum depends
        // only on year and month; before the columns exist, the fields are used instead.
        calendar.clear();
        calendar.set(years == null ? year : startYear + years.selected,
                (months == null ? month : months.selected + 1) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(startYear + years.selected),
                    String.format("%02d", months.selected + 1), String.format("%02d", days.selected + 1));
        }
    }
}
