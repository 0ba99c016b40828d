/*
 * Serialized by Gson with the field names as JSON keys; every value, amount included, is a string.
 */
package com.zenvetec.anna777ashok.model;

/**
 * Wallet request; type "withdraw" asks for a withdrawal of amount.
 */
public class MembershipSendData {
    private String token;
    private String username;
    private String amount;
    private String mode;
    private String remark;
    private String subdomain;
    private String type;

    /**
     * All seven arguments are positional strings, so a swapped pair still compiles; mode and
     * remark are sent as given.
     */
    public MembershipSendData(String token, String username, String amount, String mode, String remark, String subdomain, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.type = type;
    }
}
