/*
 * Holds the parsed dashboard reply. Gson fills the private fields by name, so each field name must
 * match its JSON key exactly; any key the reply leaves out stays null, and status stays false.
 * ZENVETECMain_Screen reads this type through its getters and copies most string fields into
 * stored preferences under its own keys. A field added here reaches the other screens only if that
 * screen stores it too.
 */
package com.zenvetec.anna777ashok.model;

import java.util.List;

/**
 * Dashboard reply: the markets, the wallet, the bid and withdrawal limits, the rates, the starline results and the support questions.
 */
public class DashboardResponse {
    /**
     * Defaults to false when the reply lacks it, so such a reply is handled as unsuccessful.
     */
    private boolean status;
    /**
     * The markets, handed to the Referal adapter; each market carries its own chart rows.
     */
    private List<DashboardGame> game;
    private String wallet;
    private String wbalance;
    /**
     * mb, mw and maw are stored upper-cased as "MB", "MW" and "MAW", and other screens read them
     * by those keys.
     */
    private String mb;
    private String mw;
    private String maw;
    /**
     * Stored as "WOPEN" and "WCLOSE".
     */
    private String wopen;
    private String wclose;
    private String notification2;
    /**
     * This field and the digit, panna, sangam and star fields after it are stored under their own
     * names, such as "digit1" and "digit11".
     */
    private String digit1;
    private String digit11;
    private String digit2;
    private String digit22;
    private String panna1;
    private String panna11;
    private String panna2;
    private String panna22;
    private String panna3;
    private String panna33;
    private String sangam1;
    private String sangam11;
    private String sangam2;
    private String sangam22;
    private String star1;
    private String star11;
    private String star2;
    private String star22;
    private String star3;
    private String star33;
    private String star4;
    private String star44;
    /**
     * Saved as a string set, so duplicate questions collapse into one and their order is not kept.
     */
    private List<String> questions;

    public boolean isStatus() {
        return status;
    }

    public List<DashboardGame> getGame() {
        return game;
    }

    public String getWallet() {
        return wallet;
    }

    public String getWbalance() {
        return wbalance;
    }

    public String getMb() {
        return mb;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getWopen() {
        return wopen;
    }

    public String getWclose() {
        return wclose;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar44() {
        return star44;
    }

    public List<String> getQuestions() {
        return questions;
    }
}
