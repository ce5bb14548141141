/*
 * Holder for one wallet ledger row, covering both withdrawals and income, with a getter and a
 * setter for each of its six fields. status and transactionAmount are kept as the server's
 * strings, and turning status into its label is left to the code that displays the row.
 */
package com.jalsarix.netexpressdrive.bean;

/**
 * 钱包流水 (withdrawals and income rows); status "0" 申请中, "1" 成功, "2" 失败.
 */
public class WalletRecord {
    private String id;
    private String orderId;
    private String createTime;
    /**
     * This is a string, so a check has to use equals on "0", "1" or "2", not a numeric comparison.
     */
    private String status;
    private String transactionAmount;
    private String transactionType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
