package com.zenvetec.anna777ashok.model;

/**
 * Bid reply.
 */
public class GameResultResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
