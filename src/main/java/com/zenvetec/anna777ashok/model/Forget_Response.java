package com.zenvetec.anna777ashok.model;

/**
 * Password reset reply: status and message.
 */
public class Forget_Response extends RegistrationResponse {
}
