/*
 * Describes one document attached to a homework item: its own ID, the homework's ID and name, a
 * document URL, a status, and creation and update dates, each stored as a String. The seven fields
 * are public, and every accessor simply reads or writes one of them with no conversion or checks.
 */
package com.syvovex.model;

public class HomeWorkAttachment
{
    public String Homework_Attachment_HomeworkName,Homework_Attachment_Createdate,Homework_Attachment_Status,Homework_Attachment_DocumentURL,Homework_Attachment_HomeworkID,Homework_Attachment_ID,Homework_Attachment_Updatedate;

    public String getHomework_Attachment_HomeworkName() {
        return Homework_Attachment_HomeworkName;
    }

    public void setHomework_Attachment_HomeworkName(String homework_Attachment_HomeworkName) {
        Homework_Attachment_HomeworkName = homework_Attachment_HomeworkName;
    }

    /**
     * Create and update dates are independent text. Nothing orders them or sets the update date
     * when another field changes.
     */
    public String getHomework_Attachment_Createdate() {
        return Homework_Attachment_Createdate;
    }

    public void setHomework_Attachment_Createdate(String homework_Attachment_Createdate) {
        Homework_Attachment_Createdate = homework_Attachment_Createdate;
    }

    public String getHomework_Attachment_Status() {
        return Homework_Attachment_Status;
    }

    public void setHomework_Attachment_Status(String homework_Attachment_Status) {
        Homework_Attachment_Status = homework_Attachment_Status;
    }

    public String getHomework_Attachment_DocumentURL() {
        return Homework_Attachment_DocumentURL;
    }

    /**
     * The URL is kept as plain text and is not parsed, so a malformed value is stored and returned
     * unchanged.
     */
    public void setHomework_Attachment_DocumentURL(String homework_Attachment_DocumentURL) {
        Homework_Attachment_DocumentURL = homework_Attachment_DocumentURL;
    }

    /**
     * The homework ID and homework name are set separately, so changing one leaves the other as it
     * was.
     */
    public String getHomework_Attachment_HomeworkID() {
        return Homework_Attachment_HomeworkID;
    }

    public void setHomework_Attachment_HomeworkID(String homework_Attachment_HomeworkID) {
        Homework_Attachment_HomeworkID = homework_Attachment_HomeworkID;
    }

    public String getHomework_Attachment_ID() {
        return Homework_Attachment_ID;
    }

    public void setHomework_Attachment_ID(String homework_Attachment_ID) {
        Homework_Attachment_ID = homework_Attachment_ID;
    }

    public String getHomework_Attachment_Updatedate() {
        return Homework_Attachment_Updatedate;
    }

    public void setHomework_Attachment_Updatedate(String homework_Attachment_Updatedate) {
        Homework_Attachment_Updatedate = homework_Attachment_Updatedate;
    }
}
