/*
 * Holds one message record as public string fields with matching getters and setters, plus a
 * teacher's name and image. No value is checked or converted, so each getter returns exactly what
 * was last assigned, null included. A parallel set of key_ fields holds the literal names of the
 * ten message fields and the two teacher fields.
 */
package com.syvovex.model;

public class Message {


    /**
     * Every field is public, so a direct assignment and the setter write the same storage, and
     * nothing requires Message_ID to be present or unique.
     */
    public String Message_APNS_ID;
    public String Message_Create_Date;
    public String Message_From_ID;
    public String Message_GCM_ID;
    public String Message_ID;
    public String Message_Status;
    public String Message_Students_ID;
    public String Message_Text;
    public String Message_To_ID;
    public String Message_Type;
    /**
     * There is no teacher ID field here, and these two values are kept independently of
     * Message_From_ID and Message_To_ID.
     */
    public String Teacher_Image;
    public String Teacher_Name;


    /**
     * These are instance strings, not static constants, so each Message holds its own copy and any
     * one can be reassigned. Each value equals the name of the field it is paired with.
     */
    public String key_Message_APNS_ID = "Message_APNS_ID";
    public String key_Message_Create_Date = "Message_Create_Date";
    public String key_Message_From_ID = "Message_From_ID";
    public String key_Message_GCM_ID = "Message_GCM_ID";
    public String key_Message_ID = "Message_ID";
    public String key_Message_Status = "Message_Status";
    public String key_Message_Students_ID = "Message_Students_ID";
    public String key_Message_Text = "Message_Text";
    public String key_Message_To_ID = "Message_To_ID";
    public String key_Message_Type = "Message_Type";


    /**
     * These are the key names for the two teacher fields, spelled exactly like those fields.
     */
    public String key_Teacher_Image = "Teacher_Image";
    public String key_Teacher_Name = "Teacher_Name";


    public String getMessage_APNS_ID() {
        return Message_APNS_ID;
    }

    /**
     * The parameter starts with a lower-case letter, so the bare name on the left resolves to the
     * public field of the same capitalised name, with no need for this.
     */
    public void setMessage_APNS_ID(String message_APNS_ID) {
        Message_APNS_ID = message_APNS_ID;
    }

    public String getMessage_Create_Date() {
        return Message_Create_Date;
    }

    public void setMessage_Create_Date(String message_Create_Date) {
        Message_Create_Date = message_Create_Date;
    }

    public String getMessage_From_ID() {
        return Message_From_ID;
    }

    public void setMessage_From_ID(String message_From_ID) {
        Message_From_ID = message_From_ID;
    }

    public String getMessage_GCM_ID() {
        return Message_GCM_ID;
    }

    public void setMessage_GCM_ID(String message_GCM_ID) {
        Message_GCM_ID = message_GCM_ID;
    }

    public String getMessage_ID() {
        return Message_ID;
    }

    public void setMessage_ID(String message_ID) {
        Message_ID = message_ID;
    }

    public String getMessage_Status() {
        return Message_Status;
    }

    public void setMessage_Status(String message_Status) {
        Message_Status = message_Status;
    }

    public String getMessage_Students_ID() {
        return Message_Students_ID;
    }

    public void setMessage_Students_ID(String message_Students_ID) {
        Message_Students_ID = message_Students_ID;
    }

    public String getMessage_Text() {
        return Message_Text;
    }

    public void setMessage_Text(String message_Text) {
        Message_Text = message_Text;
    }

    public String getMessage_To_ID() {
        return Message_To_ID;
    }

    public void setMessage_To_ID(String message_To_ID) {
        Message_To_ID = message_To_ID;
    }

    public String getMessage_Type() {
        return Message_Type;
    }

    public void setMessage_Type(String message_Type) {
        Message_Type = message_Type;
    }

    public String getTeacher_Image() {
        return Teacher_Image;
    }

    public void setTeacher_Image(String teacher_Image) {
        Teacher_Image = teacher_Image;
    }

    public String getTeacher_Name() {
        return Teacher_Name;
    }

    public void setTeacher_Name(String teacher_Name) {
        Teacher_Name = teacher_Name;
    }


}
