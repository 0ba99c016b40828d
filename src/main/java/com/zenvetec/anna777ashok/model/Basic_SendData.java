package com.zenvetec.anna777ashok.model;

/**
 * Dashboard request; screen names the asking screen, which chooses the markets.
 */
public class Basic_SendData {
    private String username;
    private String token;
    private String subdomain;
    private String screen;

    public Basic_SendData(String username, String token, String subdomain, String screen) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.screen = screen;
    }
}
