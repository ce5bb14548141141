package com.jalsarix.netexpressdrive.utils;

import java.util.Date;

public class ModbusCalUtil {

    /**
     * 比较两个时间: "small" when b is before a, "equal" when they are the same, "big" when b is after
     * a. mode 0 compares whole minutes (the seconds are dropped), any other mode exact time.
     */
    public static String calDisOfDate(Date a, Date b, int mode) {
        long unit = mode == 0 ? 60 * 1000 : 1;
        // Integer division truncates: 10:05:01 and 10:05:59 fall in the same minute and compare
        // "equal" in mode 0.
        long ta = a.getTime() / unit;
        long tb = b.getTime() / unit;
        if (tb < ta) {
            return "small";
        }
        return tb == ta ? "equal" : "big";
    }
}
