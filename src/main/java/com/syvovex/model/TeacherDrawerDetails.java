/*
 * Maps a JSON response through Gson: a top-level object with a list of details records, a message
 * string and an integer result. Each nested Details record holds one string per teacher-module
 * key, plus a category id and a module id. Gson fills the fields directly by reflection, using the
 * key named in each @SerializedName. Renaming a Java field therefore does no harm, but changing an
 * annotation string breaks the match with the payload. The getters and setters only store and
 * return references, and nothing is validated, converted or copied.
 */
package com.syvovex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys missing from the payload leave their fields at their initial values: details stays null,
 * message stays null and result stays 0. Callers must therefore null-check details before
 * iterating it.
 */
public class TeacherDrawerDetails {

    @SerializedName("details")
    @Expose
    private List<Details> details = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Because this is a primitive int, a missing or JSON-null "result" reads as 0, which cannot be
     * told apart from a server that sent 0.
     */
    @SerializedName("result")
    @Expose
    private int result;

    /**
     * Returns the same list Gson built, not a copy, so changes made through it alter this object.
     */
    public List<Details> getDetails() {
        return details;
    }

    /**
     * Stores the caller's list by reference; passing null returns the object to the state of a
     * response that had no details.
     */
    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * Null when the payload had no message key.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be built with no enclosing TeacherDrawerDetails instance; each
     * element of the details array becomes one of these.
     */
    public static class Details {

        /**
         * Each module field is kept as a string, not a boolean, so whatever the server sends there
         * arrives unchanged and interpreting or comparing it is the caller's job.
         */
        @SerializedName("Teachermodule_DocumentList")
        @Expose
        private String Teachermodule_DocumentList;
        @SerializedName("Teachermodule_Studentwall")
        @Expose
        private String Teachermodule_Studentwall;
        @SerializedName("Teachermodule_Chat")
        @Expose
        private String Teachermodule_Chat;
        @SerializedName("Teachermodule_EmailReport")
        @Expose
        private String Teachermodule_EmailReport;
        @SerializedName("Teachermodule_Message")
        @Expose
        private String Teachermodule_Message;
        @SerializedName("Teachermodule_Homework")
        @Expose
        private String Teachermodule_Homework;
        @SerializedName("Teachermodule_Test")
        @Expose
        private String Teachermodule_Test;
        @SerializedName("Teachermodule_Exam")
        @Expose
        private String Teachermodule_Exam;
        @SerializedName("Teachermodule_MyPerformance")
        @Expose
        private String Teachermodule_MyPerformance;
        /**
         * Keys with extra underscores, such as Teachermodule_DailyFood_Instruction, must match the
         * payload exactly, case included, since the annotation name is used as written.
         */
        @SerializedName("Teachermodule_DailyFood_Instruction")
        @Expose
        private String Teachermodule_DailyFood_Instruction;
        @SerializedName("Teachermodule_Food_Master")
        @Expose
        private String Teachermodule_Food_Master;
        @SerializedName("Teachermodule_Student_Diary")
        @Expose
        private String Teachermodule_Student_Diary;
        @SerializedName("Teachermodule_Events")
        @Expose
        private String Teachermodule_Events;
        @SerializedName("Teachermodule_Notification")
        @Expose
        private String Teachermodule_Notification;
        @SerializedName("Teachermodule_TimeTable")
        @Expose
        private String Teachermodule_TimeTable;
        @SerializedName("Teachermodule_Student_Report")
        @Expose
        private String Teachermodule_Student_Report;
        @SerializedName("Teachermodule_Student_Details")
        @Expose
        private String Teachermodule_Student_Details;
        @SerializedName("Teachermodule_NewsLetters")
        @Expose
        private String Teachermodule_NewsLetters;
        @SerializedName("Teachermodule_Attendance")
        @Expose
        private String Teachermodule_Attendance;
        @SerializedName("Teachermodule_LogBook")
        @Expose
        private String Teachermodule_LogBook;
        /**
         * The two ID fields are strings too, so numeric IDs stay as text and must be compared with
         * equals, not ==.
         */
        @SerializedName("Teacher_Category_ID")
        @Expose
        private String Teacher_Category_ID;
        @SerializedName("Teachermodule_ID")
        @Expose
        private String Teachermodule_ID;

        /**
         * Accessor names keep the underscore field names so they line up with the JSON keys; each
         * pair only reads or writes its own field.
         */
        public String getTeachermodule_DocumentList() {
            return Teachermodule_DocumentList;
        }

        /**
         * The parameter shadows the field of the same name, so the this. prefix is required;
         * without it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setTeachermodule_DocumentList(String Teachermodule_DocumentList) {
            this.Teachermodule_DocumentList = Teachermodule_DocumentList;
        }

        public String getTeachermodule_Studentwall() {
            return Teachermodule_Studentwall;
        }

        public void setTeachermodule_Studentwall(String Teachermodule_Studentwall) {
            this.Teachermodule_Studentwall = Teachermodule_Studentwall;
        }

        public String getTeachermodule_Chat() {
            return Teachermodule_Chat;
        }

        public void setTeachermodule_Chat(String Teachermodule_Chat) {
            this.Teachermodule_Chat = Teachermodule_Chat;
        }

        public String getTeachermodule_EmailReport() {
            return Teachermodule_EmailReport;
        }

        public void setTeachermodule_EmailReport(String Teachermodule_EmailReport) {
            this.Teachermodule_EmailReport = Teachermodule_EmailReport;
        }

        public String getTeachermodule_Message() {
            return Teachermodule_Message;
        }

        public void setTeachermodule_Message(String Teachermodule_Message) {
            this.Teachermodule_Message = Teachermodule_Message;
        }

        public String getTeachermodule_Homework() {
            return Teachermodule_Homework;
        }

        public void setTeachermodule_Homework(String Teachermodule_Homework) {
            this.Teachermodule_Homework = Teachermodule_Homework;
        }

        public String getTeachermodule_Test() {
            return Teachermodule_Test;
        }

        public void setTeachermodule_Test(String Teachermodule_Test) {
            this.Teachermodule_Test = Teachermodule_Test;
        }

        public String getTeachermodule_Exam() {
            return Teachermodule_Exam;
        }

        public void setTeachermodule_Exam(String Teachermodule_Exam) {
            this.Teachermodule_Exam = Teachermodule_Exam;
        }

        public String getTeachermodule_MyPerformance() {
            return Teachermodule_MyPerformance;
        }

        public void setTeachermodule_MyPerformance(String Teachermodule_MyPerformance) {
            this.Teachermodule_MyPerformance = Teachermodule_MyPerformance;
        }

        public String getTeachermodule_DailyFood_Instruction() {
            return Teachermodule_DailyFood_Instruction;
        }

        public void setTeachermodule_DailyFood_Instruction(String Teachermodule_DailyFood_Instruction) {
            this.Teachermodule_DailyFood_Instruction = Teachermodule_DailyFood_Instruction;
        }

        public String getTeachermodule_Food_Master() {
            return Teachermodule_Food_Master;
        }

        public void setTeachermodule_Food_Master(String Teachermodule_Food_Master) {
            this.Teachermodule_Food_Master = Teachermodule_Food_Master;
        }

        public String getTeachermodule_Student_Diary() {
            return Teachermodule_Student_Diary;
        }

        public void setTeachermodule_Student_Diary(String Teachermodule_Student_Diary) {
            this.Teachermodule_Student_Diary = Teachermodule_Student_Diary;
        }

        public String getTeachermodule_Events() {
            return Teachermodule_Events;
        }

        public void setTeachermodule_Events(String Teachermodule_Events) {
            this.Teachermodule_Events = Teachermodule_Events;
        }

        public String getTeachermodule_Notification() {
            return Teachermodule_Notification;
        }

        public void setTeachermodule_Notification(String Teachermodule_Notification) {
            this.Teachermodule_Notification = Teachermodule_Notification;
        }

        public String getTeachermodule_TimeTable() {
            return Teachermodule_TimeTable;
        }

        public void setTeachermodule_TimeTable(String Teachermodule_TimeTable) {
            this.Teachermodule_TimeTable = Teachermodule_TimeTable;
        }

        public String getTeachermodule_Student_Report() {
            return Teachermodule_Student_Report;
        }

        public void setTeachermodule_Student_Report(String Teachermodule_Student_Report) {
            this.Teachermodule_Student_Report = Teachermodule_Student_Report;
        }

        public String getTeachermodule_Student_Details() {
            return Teachermodule_Student_Details;
        }

        public void setTeachermodule_Student_Details(String Teachermodule_Student_Details) {
            this.Teachermodule_Student_Details = Teachermodule_Student_Details;
        }

        public String getTeachermodule_NewsLetters() {
            return Teachermodule_NewsLetters;
        }

        public void setTeachermodule_NewsLetters(String Teachermodule_NewsLetters) {
            this.Teachermodule_NewsLetters = Teachermodule_NewsLetters;
        }

        public String getTeachermodule_Attendance() {
            return Teachermodule_Attendance;
        }

        public void setTeachermodule_Attendance(String Teachermodule_Attendance) {
            this.Teachermodule_Attendance = Teachermodule_Attendance;
        }

        public String getTeachermodule_LogBook() {
            return Teachermodule_LogBook;
        }

        public void setTeachermodule_LogBook(String Teachermodule_LogBook) {
            this.Teachermodule_LogBook = Teachermodule_LogBook;
        }

        /**
         * Returns the category id exactly as sent, or null when the element lacked that key; no
         * default is supplied.
         */
        public String getTeacher_Category_ID() {
            return Teacher_Category_ID;
        }

        public void setTeacher_Category_ID(String Teacher_Category_ID) {
            this.Teacher_Category_ID = Teacher_Category_ID;
        }

        public String getTeachermodule_ID() {
            return Teachermodule_ID;
        }

        public void setTeachermodule_ID(String Teachermodule_ID) {
            this.Teachermodule_ID = Teachermodule_ID;
        }

    }
}
