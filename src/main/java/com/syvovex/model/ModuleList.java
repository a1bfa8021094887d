/*
 * Models a response with an integer result, a message string and a list of per-school module
 * entries, each a Details object holding one string per module name. Values are stored as given:
 * result starts at 0, while message and details start as null until their setters run. Details is
 * a static nested class, so entries can be built and filled without any ModuleList instance and
 * then handed over as a list through setDetails.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class ModuleList {

    /**
     * Because this is a primitive int, an unset result reads as 0 rather than null, and the class
     * attaches no meaning to any value.
     */
    private int result;
    /**
     * This is free text, and it stays null until setMessage is called.
     */
    private String message;
    /**
     * Null until setDetails is called. It may hold zero or more entries, and the class requires
     * none.
     */
    private ArrayList<Details> details;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes the caller makes affect this object.
     */
    public ArrayList<Details> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setDetails(ArrayList<Details> details) {
        this.details = details;
    }

    /**
     * Static, so an entry holds no reference to an enclosing ModuleList and can be created and
     * used on its own.
     */
    public static class Details {

        /**
         * There are two ID strings followed by seventeen module strings. Every field is a String,
         * so any value the setter receives is kept as text, and no field is read as a boolean or
         * number here.
         */
        private String Schoolmodule_ID;
        private String Schoolmodule_School_ID;
        private String Schoolmodule_Exam;
        private String Schoolmodule_Test;
        private String Schoolmodule_Library;
        private String Schoolmodule_Inquiry;
        private String Schoolmodule_Food;
        private String Schoolmodule_Events;
        private String Schoolmodule_Holidays;
        private String Schoolmodule_Newsletters;
        private String Schoolmodule_Attendance;
        private String Schoolmodule_TimeTable;
        private String Schoolmodule_Homework;
        private String Schoolmodule_AgendaDairy;
        private String Schoolmodule_Studentwall;
        private String Schoolmodule_EmailReport;
        private String Schoolmodule_Fees;
        private String Schoolmodule_Club;
        private String Schoolmodule_ServiceGood;

        public String getSchoolmodule_ID() {
            return Schoolmodule_ID;
        }

        /**
         * The parameter shares the field's name, so this. is needed to reach the field. Without
         * it, the assignment would write the parameter to itself and leave the field null.
         */
        public void setSchoolmodule_ID(String Schoolmodule_ID) {
            this.Schoolmodule_ID = Schoolmodule_ID;
        }

        public String getSchoolmodule_School_ID() {
            return Schoolmodule_School_ID;
        }

        public void setSchoolmodule_School_ID(String Schoolmodule_School_ID) {
            this.Schoolmodule_School_ID = Schoolmodule_School_ID;
        }

        /**
         * Returns the raw stored text with no interpretation, or null if the value was never set.
         */
        public String getSchoolmodule_Exam() {
            return Schoolmodule_Exam;
        }

        public void setSchoolmodule_Exam(String Schoolmodule_Exam) {
            this.Schoolmodule_Exam = Schoolmodule_Exam;
        }

        public String getSchoolmodule_Test() {
            return Schoolmodule_Test;
        }

        public void setSchoolmodule_Test(String Schoolmodule_Test) {
            this.Schoolmodule_Test = Schoolmodule_Test;
        }

        public String getSchoolmodule_Library() {
            return Schoolmodule_Library;
        }

        public void setSchoolmodule_Library(String Schoolmodule_Library) {
            this.Schoolmodule_Library = Schoolmodule_Library;
        }

        public String getSchoolmodule_Inquiry() {
            return Schoolmodule_Inquiry;
        }

        public void setSchoolmodule_Inquiry(String Schoolmodule_Inquiry) {
            this.Schoolmodule_Inquiry = Schoolmodule_Inquiry;
        }

        public String getSchoolmodule_Food() {
            return Schoolmodule_Food;
        }

        public void setSchoolmodule_Food(String Schoolmodule_Food) {
            this.Schoolmodule_Food = Schoolmodule_Food;
        }

        public String getSchoolmodule_Events() {
            return Schoolmodule_Events;
        }

        public void setSchoolmodule_Events(String Schoolmodule_Events) {
            this.Schoolmodule_Events = Schoolmodule_Events;
        }

        public String getSchoolmodule_Holidays() {
            return Schoolmodule_Holidays;
        }

        public void setSchoolmodule_Holidays(String Schoolmodule_Holidays) {
            this.Schoolmodule_Holidays = Schoolmodule_Holidays;
        }

        public String getSchoolmodule_Newsletters() {
            return Schoolmodule_Newsletters;
        }

        public void setSchoolmodule_Newsletters(String Schoolmodule_Newsletters) {
            this.Schoolmodule_Newsletters = Schoolmodule_Newsletters;
        }

        public String getSchoolmodule_Attendance() {
            return Schoolmodule_Attendance;
        }

        public void setSchoolmodule_Attendance(String Schoolmodule_Attendance) {
            this.Schoolmodule_Attendance = Schoolmodule_Attendance;
        }

        public String getSchoolmodule_TimeTable() {
            return Schoolmodule_TimeTable;
        }

        public void setSchoolmodule_TimeTable(String Schoolmodule_TimeTable) {
            this.Schoolmodule_TimeTable = Schoolmodule_TimeTable;
        }

        public String getSchoolmodule_Homework() {
            return Schoolmodule_Homework;
        }

        public void setSchoolmodule_Homework(String Schoolmodule_Homework) {
            this.Schoolmodule_Homework = Schoolmodule_Homework;
        }

        /**
         * The field, getter and setter all share this spelling, so a rename must change all three
         * together.
         */
        public String getSchoolmodule_AgendaDairy() {
            return Schoolmodule_AgendaDairy;
        }

        public void setSchoolmodule_AgendaDairy(String Schoolmodule_AgendaDairy) {
            this.Schoolmodule_AgendaDairy = Schoolmodule_AgendaDairy;
        }

        public String getSchoolmodule_Studentwall() {
            return Schoolmodule_Studentwall;
        }

        public void setSchoolmodule_Studentwall(String Schoolmodule_Studentwall) {
            this.Schoolmodule_Studentwall = Schoolmodule_Studentwall;
        }

        public String getSchoolmodule_EmailReport() {
            return Schoolmodule_EmailReport;
        }

        public void setSchoolmodule_EmailReport(String Schoolmodule_EmailReport) {
            this.Schoolmodule_EmailReport = Schoolmodule_EmailReport;
        }

        public String getSchoolmodule_Fees() {
            return Schoolmodule_Fees;
        }

        public void setSchoolmodule_Fees(String Schoolmodule_Fees) {
            this.Schoolmodule_Fees = Schoolmodule_Fees;
        }

        public String getSchoolmodule_Club() {
            return Schoolmodule_Club;
        }

        public void setSchoolmodule_Club(String Schoolmodule_Club) {
            this.Schoolmodule_Club = Schoolmodule_Club;
        }

        /**
         * This is the last of the module accessors. Adding a module means adding a field plus a
         * matching getter and setter in this nested class.
         */
        public String getSchoolmodule_ServiceGood() {
            return Schoolmodule_ServiceGood;
        }

        public void setSchoolmodule_ServiceGood(String Schoolmodule_ServiceGood) {
            this.Schoolmodule_ServiceGood = Schoolmodule_ServiceGood;
        }
    }
}
