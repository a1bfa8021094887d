/*
 * Pairs a date string with a boolean flag that defaults to false. The date is stored without
 * parsing, and the flag is never derived from it.
 */
package com.syvovex.model;

public class MyDate {
    String date;
    boolean isFromCurrentMonthDate;



    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFromCurrentMonthDate() {
        return isFromCurrentMonthDate;
    }

    public void setIsFromCurrentMonthDate(boolean isFromCurrentMonthDate) {
        this.isFromCurrentMonthDate = isFromCurrentMonthDate;
    }
}
