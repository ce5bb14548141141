/*
 * Serializable data holder for one order, with a toString for logging. Every field is a String
 * with a getter and setter pair and no checks, so the whole object can go through Java
 * serialization without custom handling.
 */
package com.jalsarix.netexpressdrive.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * removing fields changes it, and bytes written before such a change no longer deserialize.
 */
public class Order implements Serializable {
    private String orderId;
    /**
     * allPrice is text, so any arithmetic needs parsing first, and a non-numeric value only fails
     * at that later step, not here.
     */
    private String allPrice;
    /**
     * isFightAlone, isCall and isSubscribe are flags held as strings, so callers compare their
     * text rather than test a boolean.
     */
    private String isFightAlone;
    private String lineLike;
    private String goodsDescription;
    private String senderAddress;
    private String receiverAddress;
    private String orderType;
    private String expressTime;
    private String receiveAddress2;
    private String isCall;
    private String isSubscribe;

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsCall() {
        return isCall;
    }

    public void setIsCall(String isCall) {
        this.isCall = isCall;
    }

    public String getReceiveAddress2() {
        return receiveAddress2;
    }

    public void setReceiveAddress2(String receiveAddress2) {
        this.receiveAddress2 = receiveAddress2;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsFightAlone() {
        return isFightAlone;
    }

    public void setIsFightAlone(String isFightAlone) {
        this.isFightAlone = isFightAlone;
    }

    public String getLineLike() {
        return lineLike;
    }

    public void setLineLike(String lineLike) {
        this.lineLike = lineLike;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    @Override
    public String toString() {
        // Prints nine of the twelve fields, leaving out receiveAddress2, isCall and isSubscribe.
        // It labels goodsDescription as goodDescription, so search logs for that key.
        return "Order{" +
                "expressTime='" + expressTime + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", orderType='" + orderType + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", allPrice='" + allPrice + '\'' +
                ", orderId='" + orderId + '\'' +
                ", isFightAlone='" + isFightAlone + '\'' +
                ", lineLike='" + lineLike + '\'' +
                ", goodDescription='" + goodsDescription + '\'' +
                '}';
    }
}
