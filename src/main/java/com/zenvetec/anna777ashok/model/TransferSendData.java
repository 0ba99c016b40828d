/*
 * Fixed request body holding session, site, points and mobile. All are strings set once by the
 * constructor.
 */
package com.zenvetec.anna777ashok.model;

/**
 * Request that carries the site, sent for the support number.
 */
public class TransferSendData {
    private String token;
    private String username;
    private String subdomain;
    private String points;
    private String mobile;

    /**
     * Argument order matters: points comes before mobile, and both are plain strings, so a swap
     * still compiles.
     */
    public TransferSendData(String token, String username, String subdomain, String points, String mobile) {
        this.token = token;
        this.username = username;
        this.subdomain = subdomain;
        this.points = points;
        this.mobile = mobile;
    }
}
