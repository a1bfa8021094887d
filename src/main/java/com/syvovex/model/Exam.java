/*
 * Holds one exam as plain strings, plus a boolean date flag, with a getter and setter for each
 * field and public key strings for the string fields. The methods only read or write a single
 * field. Dates, status, result and type are stored as given, with no parsing or checking.
 */
package com.syvovex.model;

public class Exam {

    /**
     * Defaults to false and is set only through setDateSame. It has no key string, unlike every
     * string field in this class.
     */
    private boolean isDateSame;
    private String
            Exam_ID,
            Exam_School_ID,
            School_Name,
            Exam_Name,
            Exam_Description,
            Exam_StartDate,
            Exam_EndDate,
            Exam_Status,
            Exam_Create_Date,
            Exam_Modified_Date,
            Exam_Result,
            Exam_Type;

    /**
     * Each key's value equals the name of its paired field. These are non-final instance fields,
     * so each Exam carries its own reassignable copy.
     */
    public String key_School_Name = "School_Name", key_Exam_ID = "Exam_ID", key_Exam_School_ID = "Exam_School_ID", key_Exam_Name = "Exam_Name", key_Exam_Description = "Exam_Description",
            key_Exam_StartDate = "Exam_StartDate", key_Exam_EndDate = "Exam_EndDate", key_Exam_Status = "Exam_Status", key_Exam_Create_Date = "Exam_Create_Date",
            key_Exam_Modified_Date = "Exam_Modified_Date", key_Exam_Result = "Exam_Result", key_Exam_Type = "Exam_Type";
    public String key_examdetails = "examdetails";

    public String getExam_Result() {
        return Exam_Result;
    }

    public void setExam_Result(String exam_Result) {
        Exam_Result = exam_Result;
    }

    /**
     * The getter is named isDateSame() and the setter setDateSame. This differs from
     * EmployeeDetail, where the setter keeps the "Is" in its name.
     */
    public boolean isDateSame() {
        return isDateSame;
    }

    public void setDateSame(boolean dateSame) {
        isDateSame = dateSame;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getExam_ID() {
        return Exam_ID;
    }

    public void setExam_ID(String exam_ID) {
        Exam_ID = exam_ID;
    }

    public String getExam_School_ID() {
        return Exam_School_ID;
    }

    public void setExam_School_ID(String exam_School_ID) {
        Exam_School_ID = exam_School_ID;
    }

    public String getExam_Name() {
        return Exam_Name;
    }

    public void setExam_Name(String exam_Name) {
        Exam_Name = exam_Name;
    }

    public String getExam_Description() {
        return Exam_Description;
    }

    public void setExam_Description(String exam_Description) {
        Exam_Description = exam_Description;
    }

    public String getExam_StartDate() {
        return Exam_StartDate;
    }

    public void setExam_StartDate(String exam_StartDate) {
        Exam_StartDate = exam_StartDate;
    }

    public String getExam_EndDate() {
        return Exam_EndDate;
    }

    public void setExam_EndDate(String exam_EndDate) {
        Exam_EndDate = exam_EndDate;
    }

    public String getExam_Status() {
        return Exam_Status;
    }

    public void setExam_Status(String exam_Status) {
        Exam_Status = exam_Status;
    }

    public String getExam_Create_Date() {
        return Exam_Create_Date;
    }

    public void setExam_Create_Date(String exam_Create_Date) {
        Exam_Create_Date = exam_Create_Date;
    }

    public String getExam_Modified_Date() {
        return Exam_Modified_Date;
    }

    public void setExam_Modified_Date(String exam_Modified_Date) {
        Exam_Modified_Date = exam_Modified_Date;
    }


    public String getExam_Type() {
        return Exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        Exam_Type = exam_Type;
    }


}
