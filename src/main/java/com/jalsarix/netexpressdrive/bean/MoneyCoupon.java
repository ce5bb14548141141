package com.jalsarix.netexpressdrive.bean;

/**
 * 我的现金券, one element of getCouponList.act "doaminList"; uuid is what gets redeemed.
 */
public class MoneyCoupon {
    private String amount;
    /**
     * uuid identifies the coupon; amount is text as sent.
     */
    private String uuid;

    public String getAmount() {
        return amount;
    }

    public String getUuid() {
        return uuid;
    }
}
