/*
 * Turns order codes that arrive as strings into display text for four fields: order type, status,
 * weight and volume. Each method resolves its code against the given Context's string resources
 * or, for a few codes, a hard-coded literal. Matching is exact string equality, so unlisted,
 * empty, whitespace-padded or differently formatted codes such as "2" or "3.50" fall through to
 * the same fallback literal. The methods share no state and can be called in any order.
 */
package com.jalsarix.netexpressdrive.utils.cal;

import android.content.Context;

import com.jalsarix.netexpressdrive.R;

public class DataUtil {
    /**
     * Order-type codes mix whole and decimal forms ("1", "2.1" to "2.4", "3", "3.5", "5"). For
     * example, "2.3" resolves to R.string.pro_car_same_city_inline, while a bare "2" matches no
     * case and returns the fallback. A null code throws NullPointerException, because a Java
     * switch on a String dereferences it.
     */
    public static String getOdtFromN(Context mContext, String orderodt) {
        String jobOrderT = "";
        switch (orderodt) {
            case "1":
                jobOrderT = mContext.getString(R.string.fast_car_common);
                break;
            case "2.1":
                jobOrderT = mContext.getString(R.string.sf_car_same_city_inline);
                break;
            case "2.2":
                jobOrderT = mContext.getString(R.string.sf_car_diff_city_inline);
                break;
            case "2.3":
                jobOrderT = mContext.getString(R.string.pro_car_same_city_inline);
                break;
            case "2.4":
                jobOrderT = mContext.getString(R.string.pro_car_diff_city_inline);
                break;
            case "3":
                jobOrderT = mContext.getString(R.string.fast_car_special);
                break;
            case "5":
                jobOrderT = mContext.getString(R.string.fast_two_order);
                break;
            case "3.5":
                jobOrderT = mContext.getString(R.string.pro_two_order);
                break;
            default:
                jobOrderT = "没有数据";
                break;
        }
        return jobOrderT;
    }


    /**
     * Several codes share one resource, so callers can't tell them apart from the result. "2"
     * through "7" all give simple_2_doing, and "8" and "9" both give simple_3_finish. For example,
     * "5" and "7" return identical text.
     */
    public static String getStatusFromN(Context mContext, String orderStatus) {
        String status = "";
        switch (orderStatus) {
            case "0":
                status = mContext.getString(R.string.status_0);
                break;
            case "1":
                status = mContext.getString(R.string.simple_1_not_grib);
                break;
            case "2":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "3":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "4":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "5":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "6":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "7":
                status = mContext.getString(R.string.simple_2_doing);
                break;
            case "8":
                status = mContext.getString(R.string.simple_3_finish);
                break;
            case "9":
                status = mContext.getString(R.string.simple_3_finish);
                break;
            // Codes "10", "11" and "13" return fixed literals rather than resources, so they don't
            // follow the Context's locale. "12" has no case and gets the fallback.
            case "10":
                status = "进行中";
                break;
            case "11":
                status = "已完成";
                break;
            case "13":
                status = "已完成";
                break;
            default:
                status = "没有数据";
                break;
        }
        return status;
    }

    /**
     * Weight codes "1" to "3" map to w1 to w3. Any other value, such as "0" or "4", returns the
     * fallback literal. A null code throws NullPointerException from the switch.
     */
    public static String getWeiFromN(Context mContext, String orderWei) {
        String weight = "";
        switch (orderWei) {
            case "1":
                weight = mContext.getString(R.string.w1);
                break;
            case "2":
                weight = mContext.getString(R.string.w2);
                break;
            case "3":
                weight = mContext.getString(R.string.w3);
                break;
            default:
                weight = "没有数据";
                break;
        }
        return weight;
    }

    /**
     * Volume uses the same scheme as weight: "1" to "3" map to v1 to v3, everything else gets the
     * fallback, and null throws.
     */
    public static String getVolFromN(Context mContext, String orderNVol) {
        String goodsvol = "";
        switch (orderNVol) {
            case "1":
                goodsvol = mContext.getString(R.string.v1);
                break;
            case "2":
                goodsvol = mContext.getString(R.string.v2);
                break;
            case "3":
                goodsvol = mContext.getString(R.string.v3);
                break;
            default:
                goodsvol = "没有数据";
                break;
        }
        return goodsvol;
    }
}
