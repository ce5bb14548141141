package com.jalsarix.netexpressdrive.widget.timepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the route-time picker.
 */
public class DateUtils {

    /** The day that lies the given number of days after base, in the given format. */
    public static String getDateAfter(Date base, int days, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        // A negative count goes back in time, and month and year ends roll over.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** Reads "yyyy-MM-dd HH:mm"; null when the text is not in that form. */
    public static Date parseDateMin(String text) {
        try {
            // Parsing uses the default time zone and reads from the start of the text. Trailing
            // text after the minutes may be ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
