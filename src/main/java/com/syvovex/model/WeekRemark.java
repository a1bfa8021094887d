/*
 * Describes one day's entry in a week of remarks or food. It is a mutable bean: every field has a
 * getter and a setter, so a day can be filled from a reply or built locally. The holiday and
 * review flags are kept as text, so callers must compare them as strings. The five Curr_ ids
 * record which student, teacher, parent, standard and class the day belongs to.
 */
package com.syvovex.model;

import java.util.ArrayList;

/**
 * One day of a week of remarks or food: date, day name, flags, the current ids and the day's items.
 */
public class WeekRemark {

    private String date;
    private String day;
    private String isHoliday;
    private String addReview;
    private String Curr_Student_ID;
    private String Curr_Teacher_ID;
    private String Curr_Parent_ID;
    private String Curr_Standard_ID;
    private String Curr_Class_ID;
    /**
     * Has no default, so it stays null until setRemarkList runs or a value is filled in; readers
     * must allow for null.
     */
    private ArrayList<Remark> remarkList;
    /**
     * Starts as an empty list, so a new day can be read or appended to without a null check,
     * unless setFooddata replaces it with null.
     */
    private ArrayList<Fooddata> fooddata = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getAddReview() {
        return addReview;
    }

    public void setAddReview(String addReview) {
        this.addReview = addReview;
    }

    public String getCurr_Student_ID() {
        return Curr_Student_ID;
    }

    public void setCurr_Student_ID(String Curr_Student_ID) {
        this.Curr_Student_ID = Curr_Student_ID;
    }

    public String getCurr_Teacher_ID() {
        return Curr_Teacher_ID;
    }

    public void setCurr_Teacher_ID(String Curr_Teacher_ID) {
        this.Curr_Teacher_ID = Curr_Teacher_ID;
    }

    public String getCurr_Parent_ID() {
        return Curr_Parent_ID;
    }

    public void setCurr_Parent_ID(String Curr_Parent_ID) {
        this.Curr_Parent_ID = Curr_Parent_ID;
    }

    public String getCurr_Standard_ID() {
        return Curr_Standard_ID;
    }

    public void setCurr_Standard_ID(String Curr_Standard_ID) {
        this.Curr_Standard_ID = Curr_Standard_ID;
    }

    public String getCurr_Class_ID() {
        return Curr_Class_ID;
    }

    public void setCurr_Class_ID(String Curr_Class_ID) {
        this.Curr_Class_ID = Curr_Class_ID;
    }

    public ArrayList<Remark> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(ArrayList<Remark> remarkList) {
        this.remarkList = remarkList;
    }

    public ArrayList<Fooddata> getFooddata() {
        return fooddata;
    }

    /**
     * Replaces the list reference itself; the caller's list becomes this day's list, and later
     * changes to it show here.
     */
    public void setFooddata(ArrayList<Fooddata> fooddata) {
        this.fooddata = fooddata;
    }
}
