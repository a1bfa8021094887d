/*
 * Holds one notification. Private Notificationsweb_ strings record who sends and who receives it,
 * its text, flag, type, date and related ID, and public fields hold exam, standard, class, test
 * and school IDs. Each key_ field names one value's external key, so code that fills this object
 * from a map, or builds a map from it, can share the literals. The public fields can be read or
 * written directly or through their getters and setters, and both paths reach the same storage.
 * All values are strings and start null.
 */
package com.syvovex.model;

public class Notification {

    /**
     * Unlike the other keys, this one has no matching field in the class.
     */
    public String key_getNotificationdetails = "getNotificationdetails";
    public String key_Notificationsweb_ID = "Notificationsweb_ID";
    public String key_Notificationsweb_ToUsertype = "Notificationsweb_ToUsertype";
    public String key_Notificationsweb_ToUserID = "Notificationsweb_ToUserID";
    public String key_Notificationsweb_SenderType = "Notificationsweb_SenderType";
    public String key_Notificationsweb_SenderUserID = "Notificationsweb_SenderUserID";
    public String key_Notificationsweb_Msg = "Notificationsweb_Msg";
    public String key_Notificationsweb_Flag = "Notificationsweb_Flag";
    public String key_Notificationsweb_Type = "Notificationsweb_Type";
    /**
     * Its value is Notificationsweb_CreateDate, matching the field, even though the constant's own
     * name carries an extra e. Match keys by the value, not by the constant's name.
     */
    public String key_Notificationsweb_CreateDatee = "Notificationsweb_CreateDate";
    public String key_Notificationsweb_relatedID = "Notificationsweb_relatedID";
    public String key_Exam_ID = "Exam_ID";
    public String key_Standard_ID = "Standard_ID";
    public String key_Class_ID = "Class_ID";
    public String key_Test_ID = "Test_ID";
    public String key_School_ID = "School_ID";

    /**
     * Sender and receiver are each a type plus an ID string; nothing here ties a user type to a
     * user ID or checks either one.
     */
    private String Notificationsweb_ID;
    private String Notificationsweb_ToUsertype;
    private String Notificationsweb_ToUserID;
    private String Notificationsweb_SenderType;
    private String Notificationsweb_SenderUserID;
    private String Notificationsweb_Msg;
    /**
     * Flag, type and related ID are opaque strings here; this class gives them no set of allowed
     * values.
     */
    private String Notificationsweb_Flag;
    private String Notificationsweb_Type;
    /**
     * Kept as the raw string; no date parsing or ordering happens in this class.
     */
    private String Notificationsweb_CreateDate;
    private String Notificationsweb_relatedID;

    /**
     * These five are public and also sit behind getters and setters. Which of them gets set
     * depends on the caller, and any left unset stays null.
     */
    public String Exam_ID;
    public String Standard_ID;
    public String Class_ID;
    public String Test_ID;
    public String School_ID;

    /**
     * None of the accessor pairs that follow copy, trim or validate anything, so a setter accepts
     * null and its getter hands it straight back.
     */
    public String getNotificationsweb_ID() {
        return Notificationsweb_ID;
    }

    public void setNotificationsweb_ID(String notificationsweb_ID) {
        this.Notificationsweb_ID = notificationsweb_ID;
    }

    public String getNotificationsweb_ToUsertype() {
        return Notificationsweb_ToUsertype;
    }

    public void setNotificationsweb_ToUsertype(String notificationsweb_ToUsertype) {
        this.Notificationsweb_ToUsertype = notificationsweb_ToUsertype;
    }

    public String getNotificationsweb_ToUserID() {
        return Notificationsweb_ToUserID;
    }

    public void setNotificationsweb_ToUserID(String notificationsweb_ToUserID) {
        this.Notificationsweb_ToUserID = notificationsweb_ToUserID;
    }

    public String getNotificationsweb_SenderType() {
        return Notificationsweb_SenderType;
    }

    public void setNotificationsweb_SenderType(String notificationsweb_SenderType) {
        this.Notificationsweb_SenderType = notificationsweb_SenderType;
    }

    public String getNotificationsweb_SenderUserID() {
        return Notificationsweb_SenderUserID;
    }

    public void setNotificationsweb_SenderUserID(String notificationsweb_SenderUserID) {
        this.Notificationsweb_SenderUserID = notificationsweb_SenderUserID;
    }

    public String getNotificationsweb_Msg() {
        return Notificationsweb_Msg;
    }

    public void setNotificationsweb_Msg(String notificationsweb_Msg) {
        this.Notificationsweb_Msg = notificationsweb_Msg;
    }

    public String getNotificationsweb_Flag() {
        return Notificationsweb_Flag;
    }

    public void setNotificationsweb_Flag(String notificationsweb_Flag) {
        this.Notificationsweb_Flag = notificationsweb_Flag;
    }

    public String getNotificationsweb_Type() {
        return Notificationsweb_Type;
    }

    public void setNotificationsweb_Type(String notificationsweb_Type) {
        this.Notificationsweb_Type = notificationsweb_Type;
    }

    public String getNotificationsweb_CreateDate() {
        return Notificationsweb_CreateDate;
    }

    public void setNotificationsweb_CreateDate(String notificationsweb_CreateDate) {
        this.Notificationsweb_CreateDate = notificationsweb_CreateDate;
    }

    public String getNotificationsweb_relatedID() {
        return Notificationsweb_relatedID;
    }

    public void setNotificationsweb_relatedID(String notificationsweb_relatedID) {
        this.Notificationsweb_relatedID = notificationsweb_relatedID;
    }

    public String getExam_ID() {
        return Exam_ID;
    }

    public void setExam_ID(String exam_ID) {
        this.Exam_ID = exam_ID;
    }

    public String getStandard_ID() {
        return Standard_ID;
    }

    public void setStandard_ID(String standard_ID) {
        this.Standard_ID = standard_ID;
    }

    public String getClass_ID() {
        return Class_ID;
    }

    public void setClass_ID(String class_ID) {
        this.Class_ID = class_ID;
    }

    public String getTest_ID() {
        return Test_ID;
    }

    public void setTest_ID(String test_ID) {
        this.Test_ID = test_ID;
    }

    public String getSchool_ID() {
        return School_ID;
    }

    public void setSchool_ID(String school_ID) {
        this.School_ID = school_ID;
    }


}
