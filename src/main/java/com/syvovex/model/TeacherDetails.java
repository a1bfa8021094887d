/*
 * Holds one teacher's profile: IDs for school, class, standard and category, plus name, contact,
 * qualification, availability window, image, status, dates and a jabber_id and jabber_password
 * pair. Every field is a public String, so callers can read and write it directly or through its
 * getter and setter, and both routes reach the same storage. Nothing is checked or derived, and
 * values stay null until set. Instance String constants at the end each equal a field name, apart
 * from key_teacherdetails, which names none.
 */
package com.syvovex.model;

public class TeacherDetails {

    /**
     * Fields are declared both here and in a block further down. Java treats them alike wherever
     * they sit, so moving one changes nothing.
     */
    public String Teacher_Class_ID;

    public String getTeacher_Class_ID() {
        return Teacher_Class_ID;
    }

    public void setTeacher_Class_ID(String teacher_Class_ID) {
        Teacher_Class_ID = teacher_Class_ID;
    }

    /**
     * The Id in Teacher_Standard_Id uses a different case from Teacher_Class_ID. The getter,
     * setter, field and key all follow that spelling, so a rename must touch all four.
     */
    public String getTeacher_Standard_Id() {
        return Teacher_Standard_Id;
    }

    public void setTeacher_Standard_Id(String teacher_Standard_Id) {
        Teacher_Standard_Id = teacher_Standard_Id;
    }

    public String Teacher_Standard_Id;

    public String getJabber_id() {
        return jabber_id;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it, the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setJabber_id(String jabber_id) {
        this.jabber_id = jabber_id;
    }

    public String getJabber_password() {
        return jabber_password;
    }

    public void setJabber_password(String jabber_password) {
        this.jabber_password = jabber_password;
    }

    public String jabber_id;
    public String jabber_password;


    public String getTeacher_Address() {
        return Teacher_Address;
    }

    public void setTeacher_Address(String teacher_Address) {
        Teacher_Address = teacher_Address;
    }

    public String Teacher_Address;


    /**
     * School_Name holds a name alongside Teacher_School_ID, and no code keeps the two in step.
     */
    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String School_Name;

    public String getTeacher_ID() {
        return Teacher_ID;
    }

    public void setTeacher_ID(String teacher_ID) {
        Teacher_ID = teacher_ID;
    }

    public String getTeacher_School_ID() {
        return Teacher_School_ID;
    }

    public void setTeacher_School_ID(String teacher_School_ID) {
        Teacher_School_ID = teacher_School_ID;
    }

    public String getTeacher_CategoryID() {
        return Teacher_CategoryID;
    }

    public void setTeacher_CategoryID(String teacher_CategoryID) {
        Teacher_CategoryID = teacher_CategoryID;
    }

    public String getTeacher_Code() {
        return Teacher_Code;
    }

    public void setTeacher_Code(String teacher_Code) {
        Teacher_Code = teacher_Code;
    }

    public String getTeacher_Name() {
        return Teacher_Name;
    }

    public void setTeacher_Name(String teacher_Name) {
        Teacher_Name = teacher_Name;
    }

    public String getTeacher_Gender() {
        return Teacher_Gender;
    }

    public void setTeacher_Gender(String teacher_Gender) {
        Teacher_Gender = teacher_Gender;
    }

    public String getTeacher_Qualification() {
        return Teacher_Qualification;
    }

    public void setTeacher_Qualification(String teacher_Qualification) {
        Teacher_Qualification = teacher_Qualification;
    }

    public String getTeacher_Designation() {
        return Teacher_Designation;
    }

    public void setTeacher_Designation(String teacher_Designation) {
        Teacher_Designation = teacher_Designation;
    }

    /**
     * Teacher_Class_Name is a separate value from Teacher_Class_ID and is not derived from it.
     */
    public String getTeacher_Class_Name() {
        return Teacher_Class_Name;
    }

    public void setTeacher_Class_Name(String teacher_Class_Name) {
        Teacher_Class_Name = teacher_Class_Name;
    }

    /**
     * Kept as a String, so leading zeros and symbols survive exactly as set.
     */
    public String getTeacher_PhoneNumber() {
        return Teacher_PhoneNumber;
    }

    public void setTeacher_PhoneNumber(String teacher_PhoneNumber) {
        Teacher_PhoneNumber = teacher_PhoneNumber;
    }

    public String getTeacher_Email() {
        return Teacher_Email;
    }

    public void setTeacher_Email(String teacher_Email) {
        Teacher_Email = teacher_Email;
    }

    public String getTeacher_Image() {
        return Teacher_Image;
    }

    public void setTeacher_Image(String teacher_Image) {
        Teacher_Image = teacher_Image;
    }

    public String getTeacher_Status() {
        return Teacher_Status;
    }

    public void setTeacher_Status(String teacher_Status) {
        Teacher_Status = teacher_Status;
    }

    /**
     * Available From and To are free text. Nothing parses them or checks that From comes before
     * To.
     */
    public String getTeacher_Available_From() {
        return Teacher_Available_From;
    }

    public void setTeacher_Available_From(String teacher_Available_From) {
        Teacher_Available_From = teacher_Available_From;
    }

    public String getTeacher_Available_To() {
        return Teacher_Available_To;
    }

    public void setTeacher_Available_To(String teacher_Available_To) {
        Teacher_Available_To = teacher_Available_To;
    }

    public String getTeacher_Create_Date() {
        return Teacher_Create_Date;
    }

    public void setTeacher_Create_Date(String teacher_Create_Date) {
        Teacher_Create_Date = teacher_Create_Date;
    }

    public String getTeacher_Modified_Date() {
        return Teacher_Modified_Date;
    }

    public void setTeacher_Modified_Date(String teacher_Modified_Date) {
        Teacher_Modified_Date = teacher_Modified_Date;
    }

    /**
     * This block holds most of the fields whose accessors appear above. All are public and null
     * until assigned.
     */
    public String Teacher_ID;
    public String Teacher_School_ID;
    public String Teacher_CategoryID;
    public String Teacher_Code;
    public String Teacher_Name;
    public String Teacher_Gender;
    public String Teacher_Qualification;
    public String Teacher_Designation;
    public String Teacher_Class_Name;
    public String Teacher_PhoneNumber;
    public String Teacher_Email;
    public String Teacher_Image;
    public String Teacher_Status;
    public String Teacher_Available_From;
    public String Teacher_Available_To;
    public String Teacher_Create_Date;
    public String Teacher_Modified_Date;

    /**
     * Instance fields, not static, so reading them needs a TeacherDetails object; as literals, all
     * objects share the same interned strings. key_teacherdetails names no field of this class.
     */
    public String key_teacherdetails = "teacherdetails";
    /**
     * From here on, each value matches its field name letter for letter, case included. Renaming a
     * field without its key leaves the two out of step.
     */
    public String key_School_Name = "School_Name";
    public String key_Teacher_Class_ID = "Teacher_Class_ID";
    public String key_Teacher_ID = "Teacher_ID";
    public String key_Teacher_CategoryID = "Teacher_CategoryID";
    public String key_Teacher_Standard_Id = "Teacher_Standard_Id";
    public String key_Teacher_Class_Name = "Teacher_Class_Name";
    public String key_Teacher_School_ID = "Teacher_School_ID";
    public String key_Teacher_Code = "Teacher_Code";
    public String key_Teacher_Name = "Teacher_Name";
    public String key_Teacher_Gender = "Teacher_Gender";
    public String key_Teacher_Qualification = "Teacher_Qualification";
    public String key_Teacher_Designation = "Teacher_Designation";
    public String key_Teacher_PhoneNumber = "Teacher_PhoneNumber";
    public String key_Teacher_Email = "Teacher_Email";
    public String key_Teacher_Address = "Teacher_Address";
    public String key_Teacher_Image = "Teacher_Image";
    public String key_Teacher_Status = "Teacher_Status";
    public String key_Teacher_Available_From = "Teacher_Available_From";
    public String key_Teacher_Available_To = "Teacher_Available_To";
    public String key_Teacher_Create_Date = "Teacher_Create_Date";
    public String key_Teacher_Modified_Date = "Teacher_Modified_Date";
    /**
     * The jabber keys follow the lower-case field names, keeping the same one-to-one match.
     */
    public String key_jabber_id = "jabber_id";
    public String key_jabber_password = "jabber_password";
}
