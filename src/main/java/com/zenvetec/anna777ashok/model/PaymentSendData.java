/*
 * Fixed request body. All eight values are set once by the constructor, and the class has no
 * setters or getters.
 */
package com.zenvetec.anna777ashok.model;

/**
 * History request; types names the history ("bid", "winning", "withdraw", "notification").
 */
public class PaymentSendData {
    private String token;
    private String username;
    private String amount;
    private String mode;
    private String remark;
    private String subdomain;
    private String transactionid;
    private String types;

    /**
     * The arguments are eight strings in field order. The compiler cannot catch two of them
     * swapped, such as amount and mode, so callers must keep this order.
     */
    public PaymentSendData(String token, String username, String amount, String mode, String remark, String subdomain, String transactionid, String types) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.transactionid = transactionid;
        this.types = types;
    }
}
