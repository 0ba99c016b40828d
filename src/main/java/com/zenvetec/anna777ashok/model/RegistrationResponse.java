/*
 * Read-only server reply. A reply without status reads as false, and one without message leaves it
 * null.
 */
package com.zenvetec.anna777ashok.model;

/**
 * Status and message reply.
 */
public class RegistrationResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
