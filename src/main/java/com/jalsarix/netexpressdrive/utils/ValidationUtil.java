package com.jalsarix.netexpressdrive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 输入校验: 手机号, 车牌号, 身份证号.
 */
public class ValidationUtil {
    /**
     * Exactly 11 digits over the whole string, so spaces, dashes or a +86 prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 省份简称 + 发牌机关字母 + 5位 (普通), 4位 + 挂/学/警/港/澳, or 6位 (新能源). Letters I and O are
     * never issued. Lower case is accepted: the plate is upper-cased before it is sent.
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z]"
                    + "([A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{4}[挂学警港澳]|[A-HJ-NP-Z0-9]{6})$",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{16}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");
    /**
     * The weight of position i is 2^(17-i) mod 11. For the first digit, 2^17 = 131072 and 131072
     * mod 11 = 7.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11: remainder 0 needs '1' and remainder 2 needs 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 11位, 以1开头, 第二位3-9
     */
    public static boolean isMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isCarNumber(String carNumber) {
        return CAR_NUMBER.matcher(carNumber).matches();
    }

    /**
     * 18位: 出生日期 (positions 7-14) must be a real date and the last character the ISO 7064
     * check code of the first 17 digits. 15位 (old cards): yyMMdd of the 1900s at positions 7-12.
     */
    public static boolean isChinaIdCard(String idCard) {
        if (ID_18.matcher(idCard).matches()) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // ID_18 has already made the first 17 characters digits, so charAt(i) - '0' is the
                // digit value.
                sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return isDate(idCard.substring(6, 14))
                    && Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
        }
        // Old cards have two-digit years: 800101 at positions 7-12 is checked as 19800101.
        return ID_15.matcher(idCard).matches() && isDate("19" + idCard.substring(6, 12));
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects 19800230 instead of rolling it over into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
