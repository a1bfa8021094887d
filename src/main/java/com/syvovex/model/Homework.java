/*
 * Holds one homework record as plain strings plus a list of attachments, and never validates or
 * parses any value. Every data field is public and also has a getter and setter, so both routes
 * read and write the same storage. A second group of key_ string fields holds literal names. Most
 * of those names spell out a data field's name, but some match no field in this class.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class Homework {

    public String HW_ID;
    public String HW_School_ID;
    public String HW_Teacher_ID;
    public String HW_Standard_ID;
    public String HW_Class_ID;
    public String HW_Subject_ID;
    public String HW_Description;
    /**
     * HW_Date and the create and modified dates below are plain strings that the class never
     * parses or compares, so their format is whatever the setter or a direct assignment supplied.
     */
    public String HW_Date;

    public String HW_Create_Date;
    public String HW_Modified_Date;


    /**
     * This list is null until it is set, because nothing here creates an empty list, so callers
     * must check for null before iterating.
     */
    public ArrayList<HomeWorkAttachment> homeWorkAttachmentList;

    /**
     * These display names are stored next to the matching ID fields above, and no link is kept
     * between a name and its ID, so setting one never updates the other.
     */
    public String School_Name, Standard_Name, Subject_Name;


    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * Homework's attachments.
     */
    public ArrayList<HomeWorkAttachment> getHomeWorkAttachmentList() {
        return homeWorkAttachmentList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getHomeWorkAttachmentList.
     */
    public void setHomeWorkAttachmentList(ArrayList<HomeWorkAttachment> homeWorkAttachmentList) {
        this.homeWorkAttachmentList = homeWorkAttachmentList;
    }

    public String getHW_ID() {
        return HW_ID;
    }

    public void setHW_ID(String HW_ID) {
        this.HW_ID = HW_ID;
    }

    public String getHW_School_ID() {
        return HW_School_ID;
    }

    public void setHW_School_ID(String HW_School_ID) {
        this.HW_School_ID = HW_School_ID;
    }

    public String getHW_Teacher_ID() {
        return HW_Teacher_ID;
    }

    public void setHW_Teacher_ID(String HW_Teacher_ID) {
        this.HW_Teacher_ID = HW_Teacher_ID;
    }

    public String getHW_Standard_ID() {
        return HW_Standard_ID;
    }

    public void setHW_Standard_ID(String HW_Standard_ID) {
        this.HW_Standard_ID = HW_Standard_ID;
    }

    public String getHW_Class_ID() {
        return HW_Class_ID;
    }

    public void setHW_Class_ID(String HW_Class_ID) {
        this.HW_Class_ID = HW_Class_ID;
    }

    public String getHW_Subject_ID() {
        return HW_Subject_ID;
    }

    public void setHW_Subject_ID(String HW_Subject_ID) {
        this.HW_Subject_ID = HW_Subject_ID;
    }

    public String getHW_Description() {
        return HW_Description;
    }

    public void setHW_Description(String HW_Description) {
        this.HW_Description = HW_Description;
    }

    public String getHW_Date() {
        return HW_Date;
    }

    public void setHW_Date(String HW_Date) {
        this.HW_Date = HW_Date;
    }

    public String getHW_Create_Date() {
        return HW_Create_Date;
    }

    public void setHW_Create_Date(String HW_Create_Date) {
        this.HW_Create_Date = HW_Create_Date;
    }

    public String getHW_Modified_Date() {
        return HW_Modified_Date;
    }

    public void setHW_Modified_Date(String HW_Modified_Date) {
        this.HW_Modified_Date = HW_Modified_Date;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getStandard_Name() {
        return Standard_Name;
    }

    public void setStandard_Name(String standard_Name) {
        Standard_Name = standard_Name;
    }

    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        Subject_Name = subject_Name;
    }



    /**
     * These are instance fields, not constants, so every Homework carries its own copy and any of
     * them can be reassigned. Unlike most of the others, this value contains spaces and matches no
     * data field name.
     */
    public String key_Homework_Date_Wise = "Homework Date Wise";
    public String key_HW_ID = "HW_ID";
    public String key_HW_School_ID = "HW_School_ID";
    public String key_HW_Teacher_ID = "HW_Teacher_ID";
    public String key_HW_Standard_ID = "HW_Standard_ID";
    public String key_HW_Class_ID = "HW_Class_ID";
    public String key_HW_Subject_ID = "HW_Subject_ID";
    public String key_HW_Description = "HW_Description";
    public String key_HW_Date = "HW_Date";
    public String key_HW_Create_Date = "HW_Create_Date";
    public String key_HW_Modified_Date = "HW_Modified_Date";

    public String key_School_Name = "School_Name";
    public String key_Standard_Name = "Standard_Name";
    public String key_Subject_Name = "Subject_Name";
    /**
     * HWAttachment names no field in this class, since the attachments are held in
     * homeWorkAttachmentList.
     */
    public String key_HWAttachment = "HWAttachment";

    /**
     * This is another space-separated name with no matching data field here.
     */
    public String key_Homework_Date_List = "Homework Date List";


    /**
     * No field in Homework carries any of these seven attachment key names.
     */
    public String key_Homework_Attachment_Createdate = "Homework_Attachment_Createdate";
    public String key_Homework_Attachment_Status = "Homework_Attachment_Status";
    public String key_Homework_Attachment_HomeworkName = "Homework_Attachment_HomeworkName";
    public String key_Homework_Attachment_DocumentURL = "Homework_Attachment_DocumentURL";
    public String key_Homework_Attachment_HomeworkID = "Homework_Attachment_HomeworkID";
    public String key_Homework_Attachment_ID = "Homework_Attachment_ID";
    public String key_Homework_Attachment_Updatedate = "Homework_Attachment_Updatedate";

}
