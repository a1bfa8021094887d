/*
 * Holds one timetable slot: subject name, date, start and end times, and break and lunch markers,
 * each stored as a string.
 */
package com.syvovex.model;

public class TimeTable {
    /**
     * These key strings are static but not final, so assigning one changes it for every user of
     * the class. key_isHoliday, key_date, key_data and key_schooltimetable name keys that no field
     * here holds.
     */
    public static String key_Subject_Name="Subject_Name";
    public static String key_TT_Time_From="TT_Time_From";
    public static String key_TT_Time_To="TT_Time_To";
    public static String key_TT_Date="TT_Date";
    public static String key_date="date";
    public static String key_data="data";
    public static String key_schooltimetable="schooltimetable";
    public static String key_isBreak="isBreak";
    public static String key_isLunch="isLunch";
    public static String key_isHoliday="isHoliday";
    String Subject_Name;
    String TT_Date;

    /**
     * isBreak and isLunch are strings, not booleans, so callers must compare the text themselves;
     * both return null until set.
     */
    public String getIsBreak() {
        return isBreak;
    }

    public void setIsBreak(String isBreak) {
        this.isBreak = isBreak;
    }

    public String getIsLunch() {
        return isLunch;
    }

    public void setIsLunch(String isLunch) {
        this.isLunch = isLunch;
    }

    String TT_Time_From;
    String TT_Time_To;
    String isBreak;
    String isLunch;

    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        Subject_Name = subject_Name;
    }

    public String getTT_Date() {
        return TT_Date;
    }

    public void setTT_Date(String TT_Date) {
        this.TT_Date = TT_Date;
    }

    public String getTT_Time_From() {
        return TT_Time_From;
    }

    public void setTT_Time_From(String TT_Time_From) {
        this.TT_Time_From = TT_Time_From;
    }

    public String getTT_Time_To() {
        return TT_Time_To;
    }

    public void setTT_Time_To(String TT_Time_To) {
        this.TT_Time_To = TT_Time_To;
    }
}
