package com.zenvetec.anna777ashok.model;

import java.io.Serializable;

/**
 * One chart row: the date, the open panna, the jodi and the close panna.
 */
public class DashboardGameResult implements Serializable {
    private String date;
    private String one;
    private String two;
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
