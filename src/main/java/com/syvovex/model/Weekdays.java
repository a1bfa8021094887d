package com.syvovex.model;

/**
 * One day of the current week: its date (yyyy-MM-dd) and its day name.
 */
public class Weekdays {

    private String dates;
    private String days;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
