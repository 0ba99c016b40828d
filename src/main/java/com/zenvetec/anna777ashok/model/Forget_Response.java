package com.zenvetec.anna777ashok.model;

/**
 * Password reset reply.
 */
public class Forget_Response {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
