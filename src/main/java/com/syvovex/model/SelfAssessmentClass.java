/*
 * Maps a JSON response to objects with Gson. The outer object carries an integer result, a message
 * and a list of topic records, and each topic is a flat set of strings. The @SerializedName values
 * fix the JSON keys, so renaming a Java field does not change what is read or written, but editing
 * an annotation value does. Both the outer class and the nested topic class implement
 * Serializable, so a parsed response can also pass through Java serialization as one object graph.
 */
package com.syvovex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes the data list and each element in it. That works
 * only because ArrayList and TopicData are both serializable; adding a field of a non-serializable
 * type would make serialization throw NotSerializableException.
 */
public class SelfAssessmentClass implements Serializable {
    @SerializedName("data")
    @Expose
    private ArrayList<TopicData> data;
    /**
     * The field is a primitive int, so when the JSON has no "result" key Gson leaves it at 0. A
     * missing key and a sent 0 then look the same.
     */
    @SerializedName("result")
    @Expose
    private int result;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Returns null when the response had no "data" key. Otherwise it returns the live list, so
     * changes made through it alter this object.
     */
    public ArrayList<TopicData> getData() {
        return data;
    }

    public void setData(ArrayList<TopicData> data) {
        this.data = data;
    }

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
     * The class is static, so a topic can exist, and be serialized, without an enclosing
     * SelfAssessmentClass instance being created or written with it.
     */
    public static class TopicData implements Serializable {
        @SerializedName("TOPIC_ID")
        @Expose
        private String TOPIC_ID;
        @SerializedName("TOPIC_School_ID")
        @Expose
        private String TOPIC_School_ID;
        @SerializedName("TOPIC_Teacher_ID")
        @Expose
        private String TOPIC_Teacher_ID;
        @SerializedName("TOPIC_Standard_ID")
        @Expose
        private String TOPIC_Standard_ID;
        @SerializedName("TOPIC_Class_ID")
        @Expose
        private String TOPIC_Class_ID;
        @SerializedName("TOPIC_Subject_ID")
        @Expose
        private String TOPIC_Subject_ID;
        @SerializedName("TOPIC_Name")
        @Expose
        private String TOPIC_Name;
        @SerializedName("TOPIC_Description")
        @Expose
        private String TOPIC_Description;
        /**
         * The start and end dates are strings with no format enforced here, so ordering them by
         * text is only correct if every value uses the same fixed layout.
         */
        @SerializedName("TOPIC_Startdate")
        @Expose
        private String TOPIC_Startdate;
        @SerializedName("TOPIC_Enddate")
        @Expose
        private String TOPIC_Enddate;
        @SerializedName("TOPIC_Status")
        @Expose
        private String TOPIC_Status;

        /**
         * The teacher status, comment and end date are filled only from their own JSON keys. They
         * are separate from TOPIC_Status and TOPIC_Enddate, and nothing here keeps the two sets
         * consistent.
         */
        @SerializedName("TOPIC_Teacher_Status")
        @Expose
        private String TOPIC_Teacher_Status;

        @SerializedName("TOPIC_Teacher_Comment")
        @Expose
        private String TOPIC_Teacher_Comment;

        @SerializedName("TOPIC_Teacher_Enddate")
        @Expose
        private String TOPIC_Teacher_Enddate;

        @SerializedName("TOPIC_Create_Date")
        @Expose
        private String TOPIC_Create_Date;

        @SerializedName("TOPIC_Modified_Date")
        @Expose
        private String TOPIC_Modified_Date;

        /**
         * The standard, subject and class names come in the same record as the TOPIC_*_ID fields.
         * Nothing here checks that a name agrees with its ID.
         */
        @SerializedName("Standard_Name")
        @Expose
        private String Standard_Name;

        /**
         * These accessors are declared before their field. Java allows that, and Gson matches by
         * the annotation value, not by where a field sits.
         */
        public String getSubject_Name() {
            return Subject_Name;
        }

        public void setSubject_Name(String subject_Name) {
            Subject_Name = subject_Name;
        }

        /**
         * If the JSON omits "Subject_Name", this stays null and getSubject_Name returns null.
         */
        @SerializedName("Subject_Name")
        @Expose
        private String Subject_Name;



        @SerializedName("Class_Name")
        @Expose
        private String Class_Name;

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String class_Name) {
            Class_Name = class_Name;
        }

        public String getStandard_Name() {
            return Standard_Name;
        }

        public void setStandard_Name(String standard_Name) {
            Standard_Name = standard_Name;
        }

        public String getTOPIC_Modified_Date() {

            return TOPIC_Modified_Date;
        }

        /**
         * The this. prefix is required here and in the setters below because each parameter has
         * exactly its field's name.
         */
        public void setTOPIC_Modified_Date(String TOPIC_Modified_Date) {
            this.TOPIC_Modified_Date = TOPIC_Modified_Date;
        }

        public String getTOPIC_Create_Date() {
            return TOPIC_Create_Date;
        }

        public void setTOPIC_Create_Date(String TOPIC_Create_Date) {
            this.TOPIC_Create_Date = TOPIC_Create_Date;
        }

        public String getTOPIC_Teacher_Enddate() {
            return TOPIC_Teacher_Enddate;
        }

        public void setTOPIC_Teacher_Enddate(String TOPIC_Teacher_Enddate) {
            this.TOPIC_Teacher_Enddate = TOPIC_Teacher_Enddate;
        }

        public String getTOPIC_Teacher_Comment() {
            return TOPIC_Teacher_Comment;
        }

        public void setTOPIC_Teacher_Comment(String TOPIC_Teacher_Comment) {
            this.TOPIC_Teacher_Comment = TOPIC_Teacher_Comment;
        }

        public String getTOPIC_Teacher_Status() {
            return TOPIC_Teacher_Status;
        }

        public void setTOPIC_Teacher_Status(String TOPIC_Teacher_Status) {
            this.TOPIC_Teacher_Status = TOPIC_Teacher_Status;
        }

        public String getTOPIC_Status() {
            return TOPIC_Status;
        }

        public void setTOPIC_Status(String TOPIC_Status) {
            this.TOPIC_Status = TOPIC_Status;
        }

        public String getTOPIC_Enddate() {
            return TOPIC_Enddate;
        }

        public void setTOPIC_Enddate(String TOPIC_Enddate) {
            this.TOPIC_Enddate = TOPIC_Enddate;
        }

        public String getTOPIC_Startdate() {
            return TOPIC_Startdate;
        }

        public void setTOPIC_Startdate(String TOPIC_Startdate) {
            this.TOPIC_Startdate = TOPIC_Startdate;
        }

        public String getTOPIC_Description() {
            return TOPIC_Description;
        }

        public void setTOPIC_Description(String TOPIC_Description) {
            this.TOPIC_Description = TOPIC_Description;
        }

        public String getTOPIC_Name() {
            return TOPIC_Name;
        }

        public void setTOPIC_Name(String TOPIC_Name) {
            this.TOPIC_Name = TOPIC_Name;
        }

        public String getTOPIC_Subject_ID() {
            return TOPIC_Subject_ID;
        }

        public void setTOPIC_Subject_ID(String TOPIC_Subject_ID) {
            this.TOPIC_Subject_ID = TOPIC_Subject_ID;
        }

        public String getTOPIC_Class_ID() {
            return TOPIC_Class_ID;
        }

        public void setTOPIC_Class_ID(String TOPIC_Class_ID) {
            this.TOPIC_Class_ID = TOPIC_Class_ID;
        }

        public String getTOPIC_Standard_ID() {
            return TOPIC_Standard_ID;
        }

        public void setTOPIC_Standard_ID(String TOPIC_Standard_ID) {
            this.TOPIC_Standard_ID = TOPIC_Standard_ID;
        }

        public String getTOPIC_Teacher_ID() {
            return TOPIC_Teacher_ID;
        }

        public void setTOPIC_Teacher_ID(String TOPIC_Teacher_ID) {
            this.TOPIC_Teacher_ID = TOPIC_Teacher_ID;
        }

        public String getTOPIC_School_ID() {
            return TOPIC_School_ID;
        }

        public void setTOPIC_School_ID(String TOPIC_School_ID) {
            this.TOPIC_School_ID = TOPIC_School_ID;
        }

        public String getTOPIC_ID() {
            return TOPIC_ID;
        }

        /**
         * Any string, including null, is accepted; nothing here checks that an ID is present or
         * well formed.
         */
        public void setTOPIC_ID(String TOPIC_ID) {
            this.TOPIC_ID = TOPIC_ID;
        }
    }

}
