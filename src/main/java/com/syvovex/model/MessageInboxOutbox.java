/*
 * Holds one message entry together with details of the people involved: the message fields, class
 * and standard, student and parent names, an admin, a teacher with availability times, and three
 * groups of From_ sender fields for a teacher, an employee and a school. Every value is a String
 * stored as given, with no parsing, defaults or checks, so an unset field reads back as null. Some
 * fields are public and some private, but each has a getter and setter. Key_ string fields spell
 * out names for most of these values, some matching the field names exactly and some not.
 */
package com.syvovex.model;

public class MessageInboxOutbox {



    /**
     * The ten Message_ fields repeat the names used in Message but are private here, so they can
     * be reached only through the getters and setters further down.
     */
    private String Message_APNS_ID;
    private String Message_Create_Date;
    private String Message_From_ID;
    private String Message_GCM_ID;
    private String Message_ID;
    private String Message_Status;
    private String Message_Students_ID;
    private String Message_Text;
    private String Message_To_ID;
    private String Message_Type;

    /**
     * The class and standard fields are public as well as having accessors, unlike the private
     * Message_ fields, so code may also assign them directly.
     */
    public String Class_ID;
    public String Class_Name;

    public String Standard_ID;
    public String Standard_Name;

    /**
     * Reply_Type is a free string, and this class gives no meaning to its values.
     */
    public String Reply_Type;

    /**
     * Student_Name and Parent_Name are stored apart from the first, middle and last name parts
     * declared below. The class never joins or splits them, so the two forms can disagree.
     */
    public String Student_Name;
    public String Parent_Name;


    /**
     * Returns the combined parent name exactly as set, without building it from Parent_FName,
     * Parent_MName and Parent_LName.
     */
    public String getParent_Name() {
        return Parent_Name;
    }

    public void setParent_Name(String parent_Name) {
        Parent_Name = parent_Name;
    }

    /**
     * Returns the combined student name exactly as set, without deriving it from the three name
     * parts.
     */
    public String getStudent_Name() {
        return Student_Name;
    }

    public void setStudent_Name(String student_Name) {
        Student_Name = student_Name;
    }

    public String getReply_Type() {
        return Reply_Type;
    }

    public void setReply_Type(String reply_Type) {
        Reply_Type = reply_Type;
    }

    public String getClass_ID() {
        return Class_ID;
    }

    public void setClass_ID(String class_ID) {
        Class_ID = class_ID;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    public String getStandard_ID() {
        return Standard_ID;
    }

    public void setStandard_ID(String standard_ID) {
        Standard_ID = standard_ID;
    }

    public String getStandard_Name() {
        return Standard_Name;
    }

    public void setStandard_Name(String standard_Name) {
        Standard_Name = standard_Name;
    }

    /**
     * Student_ID and Parent_ID sit beside the name parts, but nothing ties an ID to its names, so
     * each must be set on its own.
     */
    private String Teacher_ID;
    private String Student_ID;
    private String Student_FName;
    private String Student_MName;
    private String Student_LName;
    private String Student_Image;
    private String Parent_ID;
    private String Parent_FName;
    private String Parent_MName;
    private String Parent_LName;



    /**
     * These two field names start lower case, unlike the rest, while their key strings below start
     * with a capital A.
     */
    private String admin_FullName;
    private String admin_ID;


    public String getAdmin_FullName() {
        return admin_FullName;
    }

    public void setAdmin_FullName(String admin_FullName) {
        this.admin_FullName = admin_FullName;
    }

    public String getAdmin_ID() {
        return admin_ID;
    }

    public void setAdmin_ID(String admin_ID) {
        this.admin_ID = admin_ID;
    }





    /**
     * The availability times are kept as strings, and nothing checks that From comes before To or
     * that either one is a valid time.
     */
    private String Teacher_Available_From;
    private String Teacher_Available_To;
    private String Teacher_Image;
    private String Teacher_Name;

    public String getTeacher_Available_To() {
        return Teacher_Available_To;
    }

    public void setTeacher_Available_To(String teacher_Available_To) {
        Teacher_Available_To = teacher_Available_To;
    }

    public String getTeacher_Available_From() {
        return Teacher_Available_From;
    }

    public void setTeacher_Available_From(String teacher_Available_From) {
        Teacher_Available_From = teacher_Available_From;
    }


    /**
     * The Message_ accessors pass values through unchanged, so a null stored by a setter comes
     * back as null.
     */
    public String getMessage_APNS_ID() {
        return Message_APNS_ID;
    }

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


    public String getTeacher_ID() {
        return Teacher_ID;
    }

    public void setTeacher_ID(String teacher_ID) {
        Teacher_ID = teacher_ID;
    }

    public String getStudent_ID() {
        return Student_ID;
    }

    public void setStudent_ID(String student_ID) {
        Student_ID = student_ID;
    }

    public String getStudent_FName() {
        return Student_FName;
    }

    public void setStudent_FName(String student_FName) {
        Student_FName = student_FName;
    }

    public String getStudent_MName() {
        return Student_MName;
    }

    public void setStudent_MName(String student_MName) {
        Student_MName = student_MName;
    }

    public String getStudent_LName() {
        return Student_LName;
    }

    public void setStudent_LName(String student_LName) {
        Student_LName = student_LName;
    }

    public String getStudent_Image() {
        return Student_Image;
    }

    public void setStudent_Image(String student_Image) {
        Student_Image = student_Image;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }

    public String getParent_FName() {
        return Parent_FName;
    }

    public void setParent_FName(String parent_FName) {
        Parent_FName = parent_FName;
    }

    public String getParent_MName() {
        return Parent_MName;
    }

    public void setParent_MName(String parent_MName) {
        Parent_MName = parent_MName;
    }

    public String getParent_LName() {
        return Parent_LName;
    }

    public void setParent_LName(String parent_LName) {
        Parent_LName = parent_LName;
    }






    /**
     * Like the other key_ fields, these are per-instance strings that can be reassigned, and each
     * of these ten equals its field's name.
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


    public String key_Teacher_Image = "Teacher_Image";
    public String key_Teacher_Name = "Teacher_Name";


    /**
     * The availability keys match the Teacher_Available_From and Teacher_Available_To field names
     * exactly.
     */
    public String key_Teacher_Available_From = "Teacher_Available_From";
    public String key_Teacher_Available_To = "Teacher_Available_To";


    /**
     * There are keys for Student_ID and Parent_ID but none for the name parts or Student_Image.
     */
    public String key_Teacher_ID = "Teacher_ID";
    public String key_Student_ID = "Student_ID";

    public String key_Parent_ID = "Parent_ID";

    /**
     * These keys start with Admin_ while the fields are admin_FullName and admin_ID, so code that
     * matches key text to field names must allow for the different first letter.
     */
    public String key_admin_FullName = "Admin_FullName";
    public String key_admin_ID = "Admin_ID";


    /**
     * The class and standard keys spell the names of the public fields declared near the top.
     */
    public String key_Class_ID = "Class_ID";
    public String key_Class_Name = "Class_Name";

    public String key_Standard_ID = "Standard_ID";
    public String key_Standard_Name = "Standard_Name";


    /**
     * These are the keys for Reply_Type and the two combined name fields, each matching its field
     * name.
     */
    public String key_Reply_Type = "Reply_Type";
    public String key_Student_Name = "Student_Name";
    public String key_Parent_Name = "Parent_Name";


    /**
     * Each From_ key is declared directly above the private field whose name it spells. The
     * teacher, employee and school groups all follow the same ID, Name, Image pattern.
     */
    public String key_From_Teacher_ID = "From_Teacher_ID";
    private String From_Teacher_ID;

    public String key_From_Teacher_Name = "From_Teacher_Name";
    private String From_Teacher_Name;

    public String key_From_Teacher_Image = "From_Teacher_Image";
    private String From_Teacher_Image;


    /**
     * The employee sender group repeats the teacher group's pattern with Employee in place of
     * Teacher.
     */
    public String key_From_Employee_ID = "From_Employee_ID";
    private String From_Employee_ID;

    public String key_From_Employee_Name = "From_Employee_Name";
    private String From_Employee_Name;

    public String key_From_Employee_Image = "From_Employee_Image";
    private String From_Employee_Image;


    /**
     * The school sender group repeats the same pattern again, with School in place of Teacher.
     */
    public String key_From_School_ID = "From_School_ID";
    private String From_School_ID;

    public String key_From_School_Name = "From_School_Name";
    private String From_School_Name;

    public String key_From_School_Image = "From_School_Image";
    private String From_School_Image;





    /**
     * The Employee_ and School_ keys have no matching fields in this class, because only the From_
     * forms are stored.
     */
    public String key_Employee_ID = "Employee_ID";
    public String key_Employee_Name = "Employee_Name";
    public String key_Employee_Image = "Employee_Image";


    public String key_School_ID = "School_ID";
    public String key_School_Name = "School_Name";
    public String key_School_Image = "School_Image";

    /**
     * The From_ accessors store and return the raw value, and no sender group is preferred over
     * another, so several groups may be set at once.
     */
    public String getFrom_Teacher_Image() {
        return From_Teacher_Image;
    }

    public void setFrom_Teacher_Image(String from_Teacher_Image) {
        From_Teacher_Image = from_Teacher_Image;
    }

    public String getFrom_Teacher_Name() {
        return From_Teacher_Name;
    }

    public void setFrom_Teacher_Name(String from_Teacher_Name) {
        From_Teacher_Name = from_Teacher_Name;
    }

    public String getFrom_Teacher_ID() {
        return From_Teacher_ID;
    }

    public void setFrom_Teacher_ID(String from_Teacher_ID) {
        From_Teacher_ID = from_Teacher_ID;
    }


    public String getFrom_Employee_ID() {
        return From_Employee_ID;
    }

    public void setFrom_Employee_ID(String from_Employee_ID) {
        From_Employee_ID = from_Employee_ID;
    }

    public String getFrom_Employee_Name() {
        return From_Employee_Name;
    }

    public void setFrom_Employee_Name(String from_Employee_Name) {
        From_Employee_Name = from_Employee_Name;
    }

    public String getFrom_Employee_Image() {
        return From_Employee_Image;
    }

    public void setFrom_Employee_Image(String from_Employee_Image) {
        From_Employee_Image = from_Employee_Image;
    }


    public String getFrom_School_ID() {
        return From_School_ID;
    }

    public void setFrom_School_ID(String from_School_ID) {
        From_School_ID = from_School_ID;
    }

    public String getFrom_School_Name() {
        return From_School_Name;
    }

    public void setFrom_School_Name(String from_School_Name) {
        From_School_Name = from_School_Name;
    }

    public String getFrom_School_Image() {
        return From_School_Image;
    }

    public void setFrom_School_Image(String from_School_Image) {
        From_School_Image = from_School_Image;
    }
}
