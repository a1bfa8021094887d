/*
 * Holds one decoded logbook reply: an int result code, a message string and a list of Data
 * entries, each a flat set of string fields. The Gson annotations tie each field to its JSON key,
 * so only the SerializedName value has to match the key, not the field name. Data entries are
 * Serializable while the outer wrapper is not, so a single entry can go through Java serialization
 * but the whole reply cannot.
 */
package com.syvovex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyLogbookResponse {

    /**
     * Primitive int, so a reply without a result key leaves it at 0 rather than null.
     */
    @SerializedName("result")
    @Expose
    private int result;

    /**
     * Null when the reply has no data key, so callers iterating it must check first. The getter
     * returns this same list, so changes made through it alter the response.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Data> data;

    @SerializedName("message")
    @Expose
    private String message;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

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
     * Every value, including the IDs and the create, update and log dates, is kept as the raw JSON
     * string. Nothing here parses or checks a format, and a missing key leaves its field null.
     */
    public  static class Data implements Serializable {
        @SerializedName("teacherlog_ID")
        @Expose
        private String teacherlog_ID;
        @SerializedName("teacherlog_SchoolID")
        @Expose
        private String teacherlog_SchoolID;
        @SerializedName("teacherlog_TeacherID")
        @Expose
        private String teacherlog_TeacherID;
        @SerializedName("teacherlog_logbook")
        @Expose
        private String teacherlog_logbook;
        @SerializedName("teacherlog_createAt")
        @Expose
        private String teacherlog_createAt;
        @SerializedName("teacherlog_updateAt")
        @Expose
        private String teacherlog_updateAt;
        @SerializedName("teacherlog_logDate")
        @Expose
        private String teacherlog_logDate;
        /**
         * These keys are named in a different style from the teacherlog_ ones. The annotation
         * value, not the field name, decides which key fills the field.
         */
        @SerializedName("Teacher_Name")
        @Expose
        private String Teacher_Name;
        @SerializedName("School_Name")
        @Expose
        private String School_Name;

        public String getSchool_Name() {
            return School_Name;
        }

        /**
         * The parameter differs from the field only in case, so the unqualified School_Name on the
         * left resolves to the field without needing this.
         */
        public void setSchool_Name(String school_Name) {
            School_Name = school_Name;
        }

        public String getTeacher_Name() {
            return Teacher_Name;
        }

        public void setTeacher_Name(String teacher_Name) {
            Teacher_Name = teacher_Name;
        }

        public String getTeacherlog_updateAt() {
            return teacherlog_updateAt;
        }

        public void setTeacherlog_updateAt(String teacherlog_updateAt) {
            this.teacherlog_updateAt = teacherlog_updateAt;
        }

        public String getTeacherlog_createAt() {
            return teacherlog_createAt;
        }

        public void setTeacherlog_createAt(String teacherlog_createAt) {
            this.teacherlog_createAt = teacherlog_createAt;
        }

        public String getTeacherlog_logDate() {
            return teacherlog_logDate;
        }

        public void setTeacherlog_logDate(String teacherlog_logDate) {
            this.teacherlog_logDate = teacherlog_logDate;
        }

        public String getTeacherlog_logbook() {
            return teacherlog_logbook;
        }

        public void setTeacherlog_logbook(String teacherlog_logbook) {
            this.teacherlog_logbook = teacherlog_logbook;
        }

        public String getTeacherlog_SchoolID() {
            return teacherlog_SchoolID;
        }

        public void setTeacherlog_SchoolID(String teacherlog_SchoolID) {
            this.teacherlog_SchoolID = teacherlog_SchoolID;
        }

        public String getTeacherlog_TeacherID() {
            return teacherlog_TeacherID;
        }

        public void setTeacherlog_TeacherID(String teacherlog_TeacherID) {
            this.teacherlog_TeacherID = teacherlog_TeacherID;
        }

        public String getTeacherlog_ID() {
            return teacherlog_ID;
        }

        public void setTeacherlog_ID(String teacherlog_ID) {
            this.teacherlog_ID = teacherlog_ID;
        }
    }
}
