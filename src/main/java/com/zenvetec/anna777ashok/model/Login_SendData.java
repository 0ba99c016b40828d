package com.zenvetec.anna777ashok.model;

/**
 * Login request. The OTP login sends the code in password, empty to ask for one.
 */
public class Login_SendData {
    private String username;
    private String password;
    private String subdomain;
    private String token;

    public Login_SendData(String username, String password, String subdomain, String token) {
        this.username = username;
        this.password = password;
        this.subdomain = subdomain;
        this.token = token;
    }
}
