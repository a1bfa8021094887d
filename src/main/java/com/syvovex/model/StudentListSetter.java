/*
 * Carries one student record with parent, school and class fields, all as Strings, plus a list of
 * ParentListsetter objects and an int count. No method does more than read or write one field, so
 * nothing checks or links values. A setter stores exactly what it is given, null included, and a
 * getter returns it unchanged. Alongside the data sit instance String constants, each equal to a
 * field's name. String fields and the list start null, and Count starts at zero.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class StudentListSetter {
    /**
     * These private fields are reached only through their getters and setters. None has an
     * initializer, so each stays null until its setter runs.
     */
    private String Student_ID;
    private String Student_Create_Date;
    private String Student_Modified_Date;
    private String Student_Parent_ID;
    private String Student_Gender;
    private String Student_Standard_ID;
    private String Student_Address;
    private String Student_Area;
    private String Student_Username;
    private String Student_Password;
    private String Student_RollNo;
    private String Student_Guardian_Name;
    private String Student_Status;
    private String Student_Birthdate;
    private String Student_FName;
    private String Student_LName;
    private String Student_MName;
    private String Student_Email;
    /**
     * Standard_Name and Class_Name are kept apart from the ID fields Student_Standard_ID and
     * Student_Class_ID, and no code keeps a name in step with its ID.
     */
    private String Standard_Name;
    private String Student_Image;
    private String Class_Name;
    /**
     * These parent fields sit on the student object itself. They are independent of the entries in
     * the parentListsetter list, and no method copies one into the other.
     */
    private String Parent_Address;
    private String Parent_Area;
    private String Parent_District;
    private String Parent_Email;
    private String Parent_ID;
    private String Parent_Name;
    private String Parent_PhoneNumber;
    private String Parent_SchoolID;
    private String Parent_Status;
    private String Parent_Username;
    private String School_Name;
    private String Student_District;
    private String Student_Enrollment;
    /**
     * Student_ThumbImage and Student_Image are independent fields, so setting one leaves the other
     * as it was.
     */
    private String Student_ThumbImage;
    private String Student_School_ID;
    private String Student_Class_ID;
    /**
     * A single String, not a list, so only one contact value is kept at a time.
     */
    private String Student_Emergency_Contact;
    private String Student_House;
    /**
     * Student_send_type, Parent_send_type and the public Send_Type further down are three separate
     * fields, so setting one leaves the others untouched.
     */
    private String Student_send_type;
    private String Parent_send_type;
    /**
     * Unlike the fields above, id, name and image are public, so callers may bypass getId, getName
     * and getImage, and both routes read the same storage. No code ties them to Student_ID,
     * Student_FName or Student_Image.
     */
    public String id;
    public String name;
    public String image;
    public String getStudent_send_type() {
        return Student_send_type;
    }

    public void setStudent_send_type(String student_send_type) {
        Student_send_type = student_send_type;
    }

    public String getParent_send_type() {
        return Parent_send_type;
    }

    public void setParent_send_type(String parent_send_type) {
        Parent_send_type = parent_send_type;
    }

    /**
     * Package-private with no initializer, so getParentListsetter returns null until
     * setParentListsetter runs. Callers must check for null before iterating.
     */
    ArrayList<ParentListsetter>parentListsetter;

    /**
     * Returns the stored list itself, not a copy, so anything a caller adds or removes through it
     * changes this object's list.
     */
    public ArrayList<ParentListsetter> getParentListsetter() {
        return parentListsetter;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up here. Passing null clears it.
     */
    public void setParentListsetter(ArrayList<ParentListsetter> parentListsetter) {
        this.parentListsetter = parentListsetter;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    public String getParent_Address() {
        return Parent_Address;
    }

    public void setParent_Address(String parent_Address) {
        Parent_Address = parent_Address;
    }

    public String getParent_Area() {
        return Parent_Area;
    }

    public void setParent_Area(String parent_Area) {
        Parent_Area = parent_Area;
    }

    public String getParent_District() {
        return Parent_District;
    }

    public void setParent_District(String parent_District) {
        Parent_District = parent_District;
    }

    public String getParent_Email() {
        return Parent_Email;
    }

    public void setParent_Email(String parent_Email) {
        Parent_Email = parent_Email;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }

    public String getParent_Name() {
        return Parent_Name;
    }

    public void setParent_Name(String parent_Name) {
        Parent_Name = parent_Name;
    }

    /**
     * Kept as a String, so leading zeros or a plus sign survive exactly as given, and no format is
     * checked.
     */
    public String getParent_PhoneNumber() {
        return Parent_PhoneNumber;
    }

    public void setParent_PhoneNumber(String parent_PhoneNumber) {
        Parent_PhoneNumber = parent_PhoneNumber;
    }

    public String getParent_SchoolID() {
        return Parent_SchoolID;
    }

    public void setParent_SchoolID(String parent_SchoolID) {
        Parent_SchoolID = parent_SchoolID;
    }

    public String getParent_Status() {
        return Parent_Status;
    }

    public void setParent_Status(String parent_Status) {
        Parent_Status = parent_Status;
    }

    public String getParent_Username() {
        return Parent_Username;
    }

    public void setParent_Username(String parent_Username) {
        Parent_Username = parent_Username;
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

    public String getStudent_Address() {
        return Student_Address;
    }

    public void setStudent_Address(String student_Address) {
        Student_Address = student_Address;
    }

    public String getStudent_Area() {
        return Student_Area;
    }

    public void setStudent_Area(String student_Area) {
        Student_Area = student_Area;
    }

    /**
     * The birthdate stays in whatever text form the setter received, and nothing here parses it.
     */
    public String getStudent_Birthdate() {
        return Student_Birthdate;
    }

    public void setStudent_Birthdate(String student_Birthdate) {
        Student_Birthdate = student_Birthdate;
    }

    public String getStudent_Class_ID() {
        return Student_Class_ID;
    }

    public void setStudent_Class_ID(String student_Class_ID) {
        Student_Class_ID = student_Class_ID;
    }

    /**
     * Create and modified dates are plain text too, and no code compares them, so each is stored
     * exactly as given.
     */
    public String getStudent_Create_Date() {
        return Student_Create_Date;
    }

    public void setStudent_Create_Date(String student_Create_Date) {
        Student_Create_Date = student_Create_Date;
    }

    public String getStudent_District() {
        return Student_District;
    }

    public void setStudent_District(String student_District) {
        Student_District = student_District;
    }

    public String getStudent_Email() {
        return Student_Email;
    }

    public void setStudent_Email(String student_Email) {
        Student_Email = student_Email;
    }

    public String getStudent_Emergency_Contact() {
        return Student_Emergency_Contact;
    }

    public void setStudent_Emergency_Contact(String student_Emergency_Contact) {
        Student_Emergency_Contact = student_Emergency_Contact;
    }

    public String getStudent_Enrollment() {
        return Student_Enrollment;
    }

    public void setStudent_Enrollment(String student_Enrollment) {
        Student_Enrollment = student_Enrollment;
    }

    /**
     * First, middle and last names are stored apart, and no method here joins them into one full
     * name.
     */
    public String getStudent_FName() {
        return Student_FName;
    }

    public void setStudent_FName(String student_FName) {
        Student_FName = student_FName;
    }

    public String getStudent_Gender() {
        return Student_Gender;
    }

    public void setStudent_Gender(String student_Gender) {
        Student_Gender = student_Gender;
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

    public void setStudent_ID(String student_ID) {
        Student_ID = student_ID;
    }

    public String getStudent_Image() {
        return Student_Image;
    }

    public void setStudent_Image(String student_Image) {
        Student_Image = student_Image;
    }

    public String getStudent_LName() {
        return Student_LName;
    }

    public void setStudent_LName(String student_LName) {
        Student_LName = student_LName;
    }

    public String getStudent_MName() {
        return Student_MName;
    }

    public void setStudent_MName(String student_MName) {
        Student_MName = student_MName;
    }

    public String getStudent_Modified_Date() {
        return Student_Modified_Date;
    }

    public void setStudent_Modified_Date(String student_Modified_Date) {
        Student_Modified_Date = student_Modified_Date;
    }

    public String getStudent_Parent_ID() {
        return Student_Parent_ID;
    }

    public void setStudent_Parent_ID(String student_Parent_ID) {
        Student_Parent_ID = student_Parent_ID;
    }

    public String getStudent_Password() {
        return Student_Password;
    }

    public void setStudent_Password(String student_Password) {
        Student_Password = student_Password;
    }

    public String getStudent_RollNo() {
        return Student_RollNo;
    }

    public void setStudent_RollNo(String student_RollNo) {
        Student_RollNo = student_RollNo;
    }

    public String getStudent_School_ID() {
        return Student_School_ID;
    }

    public void setStudent_School_ID(String student_School_ID) {
        Student_School_ID = student_School_ID;
    }

    public String getStudent_Standard_ID() {
        return Student_Standard_ID;
    }

    public void setStudent_Standard_ID(String student_Standard_ID) {
        Student_Standard_ID = student_Standard_ID;
    }

    public String getStudent_Status() {
        return Student_Status;
    }

    public void setStudent_Status(String student_Status) {
        Student_Status = student_Status;
    }

    public String getStudent_ThumbImage() {
        return Student_ThumbImage;
    }

    public void setStudent_ThumbImage(String student_ThumbImage) {
        Student_ThumbImage = student_ThumbImage;
    }

    public String getStudent_Username() {
        return Student_Username;
    }

    public void setStudent_Username(String student_Username) {
        Student_Username = student_Username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads the public Send_Type field declared just below; Java lets a member be used before its
     * declaration in the class body.
     */
    public String getSend_Type() {
        return Send_Type;
    }

    public void setSend_Type(String send_Type) {
        Send_Type = send_Type;
    }

    public String Send_Type;


    /**
     * Instance fields rather than static constants, so each object holds its own references.
     * Because the values are String literals, every instance points to the same interned strings.
     * Each value equals the name of one data field, with the same case and underscores.
     */
    public String key_Student_ID = "Student_ID";
    public String key_Student_Create_Date = "Student_Create_Date";
    public String key_Student_Modified_Date = "Student_Modified_Date";
    public String key_Student_Parent_ID = "Student_Parent_ID";
    public String key_Student_Gender = "Student_Gender";
    public String key_Student_Standard_ID = "Student_Standard_ID";
    public String key_Student_Address = "Student_Address";
    public String key_Student_Area = "Student_Area";
    public String key_Student_Username = "Student_Username";
    public String key_Student_Password = "Student_Password";
    public String key_Student_RollNo = "Student_RollNo";
    public String key_Student_Guardian_Name = "Student_Guardian_Name";
    public String key_Student_Status = "Student_Status";
    public String key_Student_Birthdate = "Student_Birthdate";
    public String key_Student_FName = "Student_FName";
    public String key_Student_LName = "Student_LName";
    public String key_Student_MName = "Student_MName";
    public String key_Student_Email = "Student_Email";
    public String key_Standard_Name = "Standard_Name";
    public String key_Student_Image = "Student_Image";
    public String key_Class_Name = "Class_Name";
    public String key_Parent_Address = "Parent_Address";
    public String key_Parent_Area = "Parent_Area";
    public String key_Parent_District = "Parent_District";
    public String key_Parent_Email = "Parent_Email";
    public String key_Parent_ID = "Parent_ID";
    public String key_Parent_Name = "Parent_Name";
    public String key_Parent_PhoneNumber = "Parent_PhoneNumber";
    public String key_Parent_SchoolID = "Parent_SchoolID";
    public String key_Parent_Status = "Parent_Status";
    public String key_Parent_Username = "Parent_Username";
    public String key_School_Name = "School_Name";
    public String key_Student_District = "Student_District";
    public String key_Student_Enrollment = "Student_Enrollment";
    public String key_Student_ThumbImage = "Student_ThumbImage";
    public String key_Student_School_ID = "Student_School_ID";
    public String key_Student_Class_ID = "Student_Class_ID";
    public String key_Student_Emergency_Contact = "Student_Emergency_Contact";
    public String key_Student_House = "Student_House";
    /**
     * key_id, key_name and key_image match the lower-case public fields, and key_Send_Type matches
     * Send_Type. Student_send_type, Parent_send_type and parentListsetter have no key here.
     */
    public String key_id = "id";
    public String key_name = "name";
    public String key_image = "image";
    public String key_Send_Type = "Send_Type";
    /**
     * Matches the int field Count, the only non-String field here that has a key.
     */
    public String key_Count = "Count";

    /**
     * Returns 0 when setCount has never been called, because an int field defaults to zero.
     */
    public int getCount() {
        return Count;
    }

    /**
     * Accepts any int, negatives included, since no range is enforced.
     */
    public void setCount(int count) {
        Count = count;
    }

    /**
     * Package-private, so classes in com.syvovex.model can read and write it without the
     * accessors.
     */
    int Count;

}
