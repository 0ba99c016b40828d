/*
 * Parsed login reply. Gson fills the fields by name; a key the reply omits leaves its field null,
 * and status defaults to false.
 */
package com.zenvetec.anna777ashok.model;

/**
 * Login reply: the session token, the account status and the stored payment details.
 */
public class LoginResponse {
    /**
     * When status is false, message carries the server's text. The fields from gpay onward hold
     * the account's saved payment and bank details, all as strings.
     */
    private boolean status;
    private String message;
    private String token;
    private String account;
    private String gpay;
    private String phonepay;
    private String paytm;
    private String bank;
    private String bankname;
    private String branch;
    private String ifsc;
    private String accountno;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBank() {
        return bank;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBranch() {
        return branch;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAccountno() {
        return accountno;
    }
}
