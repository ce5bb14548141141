/*
 * Read-only holder for one used-coupon row. amount and useTime stay the server's strings, and
 * nothing here parses or formats them.
 */
package com.jalsarix.netexpressdrive.bean;

/**
 * 现金券使用记录, one element of getCouponInfo.act "doaminList".
 */
public class CouponUseHistory {
    private String amount;
    private String uuid;
    private String useTime;

    public String getAmount() {
        return amount;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUseTime() {
        return useTime;
    }
}
