/*
 * The same reply type serves every types value, histories and notifications alike; data stays null
 * when the reply has none.
 */
package com.zenvetec.anna777ashok.model;

import java.util.List;

/**
 * History reply, one entry a row.
 */
public class PaymentResponse {
    private boolean status;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
