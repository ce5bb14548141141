/*
 * Holder for one in-progress or finished order as received from the server, with every value kept
 * as a string. Most fields have both a getter and a setter. orderType and commission have only
 * setters, so code outside the class can write them but cannot read them back. Flags such as
 * isFightAlone and isCall are strings too and are returned unconverted, so any check on them is a
 * text comparison.
 */
package com.jalsarix.netexpressdrive.bean;

/**
 * 进行中/已完成的订单 (myUnderWayOrder.act array, myOrder.act "allOrder"); fields carry the JSON keys.
 */
public class UnderWayOrder {
    private String orderId;
    private String orderType;
    private String isFightAlone;
    private String createTime;
    private String senderAddress;
    private String receiverAddress;
    /**
     * Set apart from receiverAddress; nothing in this class joins the two addresses.
     */
    private String receiverAddress2;
    private String goodsDescription;
    /**
     * allPrice and commission are separate strings, and no total or share is derived from them
     * here.
     */
    private String allPrice;
    private String commission;
    private String isCall;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getIsFightAlone() {
        return isFightAlone;
    }

    public void setIsFightAlone(String isFightAlone) {
        this.isFightAlone = isFightAlone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverAddress2() {
        return receiverAddress2;
    }

    public void setReceiverAddress2(String receiverAddress2) {
        this.receiverAddress2 = receiverAddress2;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getIsCall() {
        return isCall;
    }

    public void setIsCall(String isCall) {
        this.isCall = isCall;
    }
}
