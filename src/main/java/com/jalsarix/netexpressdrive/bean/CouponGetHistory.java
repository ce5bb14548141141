/*
 * Read-only holder for one gained-coupon row. The fields are filled from JSON by key and only read
 * back; amount and createTime stay strings as sent, with no parsing here.
 */
package com.jalsarix.netexpressdrive.bean;

/**
 * 现金券获取记录, one element of getCouponGainInfo.act "doaminList".
 */
public class CouponGetHistory {
    private String remark;
    private String amount;
    private String uuid;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCreateTime() {
        return createTime;
    }
}
