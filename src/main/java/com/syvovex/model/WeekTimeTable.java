/*
 * Groups one day's date, day label and holiday marker with that day's list of TimeTable slots.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class WeekTimeTable {
    String date;
    String day;
    String isHoliday;
    /**
     * Null until set; the getter and setter pass the same ArrayList by reference, so edits through
     * either one affect this object.
     */
    ArrayList<TimeTable> timeTableList;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<TimeTable> getTimeTableList() {
        return timeTableList;
    }

    public void setTimeTableList(ArrayList<TimeTable> timeTableList) {
        this.timeTableList = timeTableList;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
