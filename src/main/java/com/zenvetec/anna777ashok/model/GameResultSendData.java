/*
 * Carries one bid request as Gson serializes it: each field becomes a JSON key of the same name,
 * and every value is a string, so amounts and digits travel as text.
 */
package com.zenvetec.anna777ashok.model;

/**
 * Bid request: comma-separated amounts and the digits they go on, in the open or the close slot.
 */
public class GameResultSendData {
    private String token;
    private String username;
    /**
     * Holds the comma-separated amounts; the digit and panna fields hold what those amounts go on.
     */
    private String amount;
    private String game;
    private String gamename;
    private String timetype;
    private String openpanna;
    private String closepanna;
    private String opendigit;
    private String closedigit;
    private String starline;

    /**
     * All eleven arguments are positional strings, so swapping two still compiles but sends the
     * wrong fields. Note that token comes before username here, the reverse of Basic_SendData.
     */
    public GameResultSendData(String token, String username, String amount, String game, String gamename, String timetype, String openpanna, String closepanna, String opendigit, String closedigit, String starline) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.game = game;
        this.gamename = gamename;
        this.timetype = timetype;
        this.openpanna = openpanna;
        this.closepanna = closepanna;
        this.opendigit = opendigit;
        this.closedigit = closedigit;
        this.starline = starline;
    }
}
