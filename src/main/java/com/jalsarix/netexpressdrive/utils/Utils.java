package com.jalsarix.netexpressdrive.utils;

public class Utils {

    /**
     * 左边补0到指定长度: ("5", 2) -> "05"; a longer string is returned as it is.
     */
    public static String add0fillLength(String s, int len) {
        StringBuilder sb = new StringBuilder(s);
        // A len of 0 or less leaves s unchanged. ("", 3) gives "000".
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
