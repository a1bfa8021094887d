package com.syvovex.model;

import java.util.ArrayList;

/**
 * Gson reply of the weekly timetable call: one Times entry per time slot.
 */
public class TimeTableResponse {

    private ArrayList<Times> schooltimetable;

    public ArrayList<Times> getSchooltimetable() {
        return schooltimetable;
    }
}
