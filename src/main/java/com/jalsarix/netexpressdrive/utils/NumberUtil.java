package com.jalsarix.netexpressdrive.utils;

import java.util.Locale;

public class NumberUtil {

    /**
     * 保留两位小数 (money, percent), rounded half up: 12.345 -> "12.35", 3 -> "3.00".
     */
    public static String m2(double d) {
        // Locale.US keeps the dot as decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f", d);
    }
}
