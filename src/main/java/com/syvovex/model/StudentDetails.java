/*
 * Holds one student's record in public fields. These include the IDs linking the student to a
 * school, parent, standard and class, plus personal and contact details, class teacher contacts
 * and an integer fee-due status. Each value field has a getter and setter that read or write it
 * directly with no checks. A parallel set of key_ string fields holds entry names. Most key
 * strings equal their field name, a few do not, and no method here reads any key.
 */
package com.syvovex.model;

/**
 * The class does not implement Serializable, so writing an instance with Java serialization throws
 * NotSerializableException. Every value field starts null except Feesduestatus, which starts at 0.
 */
public class StudentDetails {
    /**
     * All IDs are strings, so they are compared by text. For example, "07" and "7" count as
     * different values.
     */
    public String Student_ID;
    public String Student_School_ID;
    public String Student_Parent_ID;
    public String Student_Standard_ID;
    public String Student_Class_ID;
    /**
     * The roll number and enrollment value are strings, so neither is range-checked nor ordered
     * numerically; "10" sorts before "9" as text.
     */
    public String Student_RollNo;
    public String Student_Enrollment;
    public String Student_FName;
    public String Student_MName;
    public String Student_LName;
    public String Student_District;
    public String Student_Area;
    public String Student_Address;
    public String Student_Email;
    /**
     * The birthdate is text with no parsing here, so age or date checks must parse it first.
     */
    public String Student_Birthdate;
    /**
     * The full image and the thumbnail are stored independently, and nothing here derives one from
     * the other or keeps them in step.
     */
    public String Student_Image;
    public String Student_ThumbImage;
    public String Student_Gender;
    public String Student_Status;
    public String Student_Create_Date;
    public String Student_Modified_Date;
    /**
     * The class and standard names sit next to the Student_Class_ID and Student_Standard_ID
     * values. Nothing here checks that a name matches its ID.
     */
    public String Class_Name;
    public String Standard_Name;
    public String Standard_AttendanceType;
    public String Student_Emergency_Contact;
    public String Student_Guardian_Name;
    public String Student_House;
    /**
     * This field is reached through getBloodGroup and setBloodGroup, and its key string is
     * "Student_BloodGroup". That makes three different spellings for one value.
     */
    public String Blood_Group;
    public String Class_Teacher_Name;
    public String Class_Teacher_Contact_No;
    public String Class_Teacher_Email;
    /**
     * As a primitive int, this reads 0 on a new instance, so a status that was never set cannot be
     * told apart from a status of 0.
     */
    public int Feesduestatus;

    /**
     * Neither of these two strings names a field of this class, and their values differ:
     * "studentdetails" and "childdetails".
     */
    public String key_studentdetails = "studentdetails";
    public String key_studentdetailsP = "childdetails";
    public String key_Student_ID = "Student_ID";
    public String key_Student_School_ID = "Student_School_ID";
    public String key_Student_Parent_ID = "Student_Parent_ID";
    public String key_Student_Standard_ID = "Student_Standard_ID";
    public String key_Student_Class_ID = "Student_Class_ID";
    public String key_Student_RollNo = "Student_RollNo";
    public String key_Student_Enrollment = "Student_Enrollment";
    public String key_Student_FName = "Student_FName";
    public String key_Student_MName = "Student_MName";
    public String key_Student_LName = "Student_LName";
    public String key_Student_District = "Student_District";
    public String key_Student_Area = "Student_Area";
    public String key_Student_Address = "Student_Address";
    public String key_Student_Email = "Student_Email";
    public String key_Student_Birthdate = "Student_Birthdate";
    public String key_Student_Image = "Student_Image";
    public String key_Student_ThumbImage = "Student_ThumbImage";
    public String key_Student_Gender = "Student_Gender";
    public String key_Student_Status = "Student_Status";
    public String key_Student_Create_Date = "Student_Create_Date";
    public String key_Student_Modified_Date = "Student_Modified_Date";
    public String key_Class_Name = "Class_Name";
    public String key_Standard_Name = "Standard_Name";
    public String key_Student_Emergency_Contact = "Student_Emergency_Contact";
    public String key_Student_Guardian_Name = "Student_Guardian_Name";
    public String key_Student_House = "Student_House";
    /**
     * The string "Student_BloodGroup" is not the name of the field it sits beside, which is
     * Blood_Group.
     */
    public String key_Student_BloodGroup = "Student_BloodGroup";

    /**
     * These three key strings equal their field names exactly. The keys are declared in a
     * different order from the fields, which has no effect.
     */
    public String key_Class_Teacher_Name = "Class_Teacher_Name";
    public String key_Class_Teacher_Contact_No = "Class_Teacher_Contact_No";
    public String key_Class_Teacher_Email = "Class_Teacher_Email";
    public String key_Standard_AttendanceType = "Standard_AttendanceType";
    /**
     * The key for the int field is a String like all the others; any conversion between text and
     * number is left to the code that uses it.
     */
    public String key_Feesduestatus = "Feesduestatus";


    /**
     * Only the key_ initializers run. Every String value stays null and Feesduestatus stays 0
     * until set.
     */
    public StudentDetails() {
    }

    /**
     * This pair and every later accessor only read or write the public field, so direct field
     * access gives the same value.
     */
    public String getStandard_AttendanceType() {
        return Standard_AttendanceType;
    }

    /**
     * The parameter name differs from the field only in its first letter's case, so no this.
     * prefix is needed here or in the setters below.
     */
    public void setStandard_AttendanceType(String standard_AttendanceType) {
        Standard_AttendanceType = standard_AttendanceType;
    }

    public String getClass_Teacher_Email() {
        return Class_Teacher_Email;
    }

    public void setClass_Teacher_Email(String class_Teacher_Email) {
        Class_Teacher_Email = class_Teacher_Email;
    }

    public String getClass_Teacher_Contact_No() {
        return Class_Teacher_Contact_No;
    }

    public void setClass_Teacher_Contact_No(String class_Teacher_Contact_No) {
        Class_Teacher_Contact_No = class_Teacher_Contact_No;
    }

    public String getClass_Teacher_Name() {
        return Class_Teacher_Name;
    }

    public void setClass_Teacher_Name(String class_Teacher_Name) {
        Class_Teacher_Name = class_Teacher_Name;
    }

    public String getStudent_Emergency_Contact() {
        return Student_Emergency_Contact;
    }

    public void setStudent_Emergency_Contact(String student_Emergency_Contact) {
        Student_Emergency_Contact = student_Emergency_Contact;
    }

    public String getStudent_Guardian_Name() {
        return Student_Guardian_Name;
    }

    public void setStudent_Guardian_Name(String student_Guardian_Name) {
        Student_Guardian_Name = student_Guardian_Name;
    }

    public String getStudent_House() {
        return Student_House;
    }

    public void setStudent_House(String student_House) {
        Student_House = student_House;
    }

    public String getStudent_ID() {
        return Student_ID;
    }

    /**
     * Null or empty text is stored as given, without any check.
     */
    public void setStudent_ID(String student_ID) {
        Student_ID = student_ID;
    }

    public String getStudent_School_ID() {
        return Student_School_ID;
    }

    public void setStudent_School_ID(String student_School_ID) {
        Student_School_ID = student_School_ID;
    }

    public String getStudent_Parent_ID() {
        return Student_Parent_ID;
    }

    public void setStudent_Parent_ID(String student_Parent_ID) {
        Student_Parent_ID = student_Parent_ID;
    }

    public String getStudent_Standard_ID() {
        return Student_Standard_ID;
    }

    public void setStudent_Standard_ID(String student_Standard_ID) {
        Student_Standard_ID = student_Standard_ID;
    }

    public String getStudent_Class_ID() {
        return Student_Class_ID;
    }

    public void setStudent_Class_ID(String student_Class_ID) {
        Student_Class_ID = student_Class_ID;
    }

    public String getStudent_RollNo() {
        return Student_RollNo;
    }

    public void setStudent_RollNo(String student_RollNo) {
        Student_RollNo = student_RollNo;
    }

    public String getStudent_Enrollment() {
        return Student_Enrollment;
    }

    public void setStudent_Enrollment(String student_Enrollment) {
        Student_Enrollment = student_Enrollment;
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

    public String getStudent_District() {
        return Student_District;
    }

    public void setStudent_District(String student_District) {
        Student_District = student_District;
    }

    public String getStudent_Area() {
        return Student_Area;
    }

    public void setStudent_Area(String student_Area) {
        Student_Area = student_Area;
    }

    public String getStudent_Address() {
        return Student_Address;
    }

    public void setStudent_Address(String student_Address) {
        Student_Address = student_Address;
    }

    public String getStudent_Email() {
        return Student_Email;
    }

    public void setStudent_Email(String student_Email) {
        Student_Email = student_Email;
    }

    public String getStudent_Birthdate() {
        return Student_Birthdate;
    }

    public void setStudent_Birthdate(String student_Birthdate) {
        Student_Birthdate = student_Birthdate;
    }

    public String getStudent_Image() {
        return Student_Image;
    }

    public void setStudent_Image(String student_Image) {
        Student_Image = student_Image;
    }

    public String getStudent_ThumbImage() {
        return Student_ThumbImage;
    }

    public void setStudent_ThumbImage(String student_ThumbImage) {
        Student_ThumbImage = student_ThumbImage;
    }

    public String getStudent_Gender() {
        return Student_Gender;
    }

    public void setStudent_Gender(String student_Gender) {
        Student_Gender = student_Gender;
    }

    public String getStudent_Status() {
        return Student_Status;
    }

    public void setStudent_Status(String student_Status) {
        Student_Status = student_Status;
    }

    public String getStudent_Create_Date() {
        return Student_Create_Date;
    }

    public void setStudent_Create_Date(String student_Create_Date) {
        Student_Create_Date = student_Create_Date;
    }

    public String getStudent_Modified_Date() {
        return Student_Modified_Date;
    }

    public void setStudent_Modified_Date(String student_Modified_Date) {
        Student_Modified_Date = student_Modified_Date;
    }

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

    /**
     * The accessor name drops the underscore used in the field name Blood_Group, so a lookup that
     * builds getter names from field names would not find this pair.
     */
    public String getBloodGroup() {
        return Blood_Group;
    }

    public void setBloodGroup(String bloodGroup) {
        Blood_Group = bloodGroup;
    }

    public int getFeesduestatus() {
        return Feesduestatus;
    }

    /**
     * Any int is accepted, including negative values; nothing here limits the status to a set of
     * codes.
     */
    public void setFeesduestatus(int feesduestatus) {
        Feesduestatus = feesduestatus;
    }
}
