/*
 * Holds one record linking a school, teacher, standard, class and subject, along with creation and
 * modification dates and the display names of the standard and class. Every value is a String,
 * exposed both as a public field and through a plain getter and setter pair.
 */
package com.syvovex.model.PostList;

/**
 * Unlike the post and comment beans in this package, this class does not implement Serializable.
 * Java serialization of an instance, or of a collection holding one, throws
 * NotSerializableException.
 */
public class TeacherClassList {

    public String TCSS_ID;
    public String TCSS_School_ID;
    public String TCSS_Teacher_ID;
    public String TCSS_Standard_ID;
    public String TCSS_Class_ID;
    public String TCSS_Subject_ID;
    /**
     * Kept as text like every other field, so a caller testing it must compare strings. It must
     * also handle null, the value before any setter or assignment runs, as its own case.
     */
    public String TCSS_isClassTeacher;
    public String TCSS_Create_Date;
    public String TCSS_Modified_Date;
    public String Standard_Name;
    public String Class_Name;

    public String getTCSS_ID() {
        return TCSS_ID;
    }

    public void setTCSS_ID(String value) {
        this.TCSS_ID = value;
    }

    public String getTCSS_School_ID() {
        return TCSS_School_ID;
    }

    public void setTCSS_School_ID(String value) {
        this.TCSS_School_ID = value;
    }

    public String getTCSS_Teacher_ID() {
        return TCSS_Teacher_ID;
    }

    public void setTCSS_Teacher_ID(String value) {
        this.TCSS_Teacher_ID = value;
    }

    public String getTCSS_Standard_ID() {
        return TCSS_Standard_ID;
    }

    public void setTCSS_Standard_ID(String value) {
        this.TCSS_Standard_ID = value;
    }

    public String getTCSS_Class_ID() {
        return TCSS_Class_ID;
    }

    public void setTCSS_Class_ID(String value) {
        this.TCSS_Class_ID = value;
    }

    public String getTCSS_Subject_ID() {
        return TCSS_Subject_ID;
    }

    public void setTCSS_Subject_ID(String value) {
        this.TCSS_Subject_ID = value;
    }

    public String getTCSS_isClassTeacher() {
        return TCSS_isClassTeacher;
    }

    public void setTCSS_isClassTeacher(String value) {
        this.TCSS_isClassTeacher = value;
    }

    public String getTCSS_Create_Date() {
        return TCSS_Create_Date;
    }

    public void setTCSS_Create_Date(String value) {
        this.TCSS_Create_Date = value;
    }

    public String getTCSS_Modified_Date() {
        return TCSS_Modified_Date;
    }

    public void setTCSS_Modified_Date(String value) {
        this.TCSS_Modified_Date = value;
    }

    public String getStandard_Name() {
        return Standard_Name;
    }

    public void setStandard_Name(String value) {
        this.Standard_Name = value;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String value) {
        this.Class_Name = value;
    }

}
