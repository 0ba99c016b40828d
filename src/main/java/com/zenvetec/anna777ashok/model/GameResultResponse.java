package com.zenvetec.anna777ashok.model;

/**
 * Bid reply: status and message.
 */
public class GameResultResponse extends RegistrationResponse {
}
