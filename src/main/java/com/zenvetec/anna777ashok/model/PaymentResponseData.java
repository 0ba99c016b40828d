/*
 * Read-only history entry from the server. Every field, amount included, is a string, and any
 * field the reply leaves out stays null.
 */
package com.zenvetec.anna777ashok.model;

/**
 * One history entry; type "received" is money in.
 */
public class PaymentResponseData {
    private String remark;
    private String date;
    private String time;
    private String amount;
    private String type;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
