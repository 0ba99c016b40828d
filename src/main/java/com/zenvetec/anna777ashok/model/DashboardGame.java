package com.zenvetec.anna777ashok.model;

import java.util.List;

/**
 * One market: open and close time as "HH:mm", the times shown, status "0" on a holiday, the result and its chart.
 */
public class DashboardGame {
    private String game_name;
    private String open_time;
    private String close_time;
    private String time1;
    private String time2;
    private String market_status;
    private String result;
    private List<DashboardGameResult> chart;

    public String getGame_name() {
        return game_name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getResult() {
        return result;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
