package com.zenvetec.anna777ashok.model;

/**
 * One support chat message and who sent it.
 */
public class MessageModel {
    private String message;
    private String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
