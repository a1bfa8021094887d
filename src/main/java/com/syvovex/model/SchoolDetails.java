/*
 * Holds one school's record as plain strings: its identity, the name, phone and email of each
 * staff role, dates, branch text, curriculum type and a list of image strings. Every value field
 * is public and also has a getter and setter, so callers can use either route, and neither route
 * checks or converts the value. A second set of key_ fields holds the text names of entries beside
 * the values. Nothing in the class links a key to its field, and a few key strings differ from the
 * field they sit next to.
 */
package com.syvovex.model;

import java.util.ArrayList;

/**
 * There is no validation anywhere and no field is final, so any holder can change any value at any
 * time, including setting it to null.
 */
public class SchoolDetails {
    /**
     * The ID is kept as a String rather than a number, so leading zeros or non-digit characters in
     * an identifier are kept exactly as given.
     */
    public String School_ID;
    public String School_Created_By;
    public String School_Name;
    public String School_Address;
    public String School_City;
    public String School_District;
    public String School_Website;
    public String School_PhoneNumber;
    public String School_PhoneNumber2;
    public String School_Email;
    /**
     * The principal's name field has no _Name suffix, unlike the vice principal and coordinator
     * fields below, so search for it by this exact name.
     */
    public String School_Principal;
    public String School_Principal_Number;
    public String School_Principal_Email;
    public String School_Vice_Principal_Name;
    public String School_Vice_Principal_Number;
    public String School_Vice_Principal_Email;
    public String School_Coordinator_Name;
    public String School_Coordinator_Number;
    public String School_Coordinator_Email;
    public String School_Contact_Person_Name;
    public String School_Contact_Person_No;
    public String School_Contact_Person_Email;
    public String School_Admissions_Person_Name;
    public String School_Admissions_Person_Number;
    public String School_Admissions_Person_Email;
    public String School_Accounts_Officer_Name;
    public String School_Accounts_Officer_No;
    public String School_Accounts_Officer_Email;
    /**
     * Both dates are plain text with no parsing or format check here; sorting or comparing them
     * works only on the characters unless callers parse them first.
     */
    public String School_Create_Date;
    public String School_Modified_Date;
    public String School_branch;
    /**
     * This is a single String, unlike the image list below. If a school has several other
     * branches, they arrive packed in one text value whose format this class does not define.
     */
    public String School_otherbranchs;
    /**
     * The list starts as null rather than empty, so code that loops over it must check for null
     * first.
     */
    public ArrayList<String> ArrayList_School_Images;
    public String curriculum_type;

    /**
     * Each key_ field is an instance field, neither static nor final. Every object therefore
     * carries its own copy, and any holder could reassign it. For most keys the string equals the
     * name of the matching value field.
     */
    public String key_School_ID = "School_ID";
    public String key_School_Created_By = "School_Created_By";

    public String key_School_Name = "School_Name";
    public String key_School_Address = "School_Address";
    public String key_School_City = "School_City";
    public String key_School_District = "School_District";
    public String key_School_Website = "School_Website";
    public String key_School_PhoneNumber = "School_PhoneNumber";
    /**
     * The Java name has an underscore before 2 but the string does not; the string matches the
     * field School_PhoneNumber2 exactly.
     */
    public String key_School_PhoneNumber_2 = "School_PhoneNumber2";
    public String key_School_Email = "School_Email";
    /**
     * The string is singular and matches no field in this class; the image values are held in
     * ArrayList_School_Images instead.
     */
    public String key_School_Image = "School_Image";
    public String key_School_Principal = "School_Principal";
    public String key_School_Principal_number = "School_Principal_Number";
    public String key_School_Principal_email = "School_Principal_Email";
    public String key_School_Vice_Principal_Name = "School_Vice_Principal_Name";
    public String key_School_Vice_Principal_Number = "School_Vice_Principal_Number";
    public String key_School_Vice_Principal_Email = "School_Vice_Principal_Email";
    public String key_School_Coordinator_Name = "School_Coordinator_Name";
    public String key_School_Coordinator_Number = "School_Coordinator_Number";
    public String key_School_Coordinator_Email = "School_Coordinator_Email";
    public String key_School_Contact_Person_Name = "School_Contact_Person_Name";
    public String key_School_Contact_Person_Email = "School_Contact_Person_Email";
    public String key_School_Contact_Person_No = "School_Contact_Person_No";
    public String key_School_Admissions_Person_Name = "School_Admissions_Person_Name";
    public String key_School_Admissions_Person_Number = "School_Admissions_Person_Number";
    public String key_School_Admissions_Person_Email = "School_Admissions_Person_Email";
    public String key_School_Accounts_Officer_Name = "School_Accounts_Officer_Name";
    public String key_School_Accounts_Officer_No = "School_Accounts_Officer_No";
    public String key_School_Accounts_Officer_Email = "School_Accounts_Officer_Email";
    public String key_School_Create_Date = "School_Create_Date";
    public String key_School_Modified_Date = "School_Modified_Date";
    /**
     * The string has a capital B while the field is School_branch, so a case-sensitive match on
     * the field name would not find this key.
     */
    public String key_School_branch = "School_Branch";
    /**
     * The string "Other_Branches" shares no spelling with the field School_otherbranchs, so only
     * this key, not the field name, gives the entry name.
     */
    public String key_School_otherbranch = "Other_Branches";
    /**
     * Unlike the keys above, this string names no field of this class.
     */
    public String key_schooldetails = "schooldetails";
    /**
     * The Java name is spelled differently, but the string equals the field name curriculum_type
     * exactly.
     */
    public String key_Curriculan_type = "curriculum_type";

    /**
     * Only the key_ initializers run here. Every value field stays null, and the image list stays
     * null, until a setter or direct assignment fills it.
     */
    public SchoolDetails() {
    }


    /**
     * This getter and setter pair, like every pair below, only reads or writes the public field.
     * Direct field access therefore gives the same result.
     */
    public String getSchool_PhoneNumber2() {
        return School_PhoneNumber2;
    }

    public void setSchool_PhoneNumber2(String school_PhoneNumber2) {
        School_PhoneNumber2 = school_PhoneNumber2;
    }

    public ArrayList<String> getArrayList_School_Images() {
        return ArrayList_School_Images;
    }

    /**
     * Only the reference is stored, not a copy. Later changes the caller makes to its list show up
     * through this object, and changes made here show up for the caller.
     */
    public void setArrayList_School_Images(ArrayList<String> arrayList_School_Images) {
        ArrayList_School_Images = arrayList_School_Images;
    }

    public String getSchool_Contact_Person_Email() {
        return School_Contact_Person_Email;
    }

    public void setSchool_Contact_Person_Email(String school_Contact_Person_Email) {
        School_Contact_Person_Email = school_Contact_Person_Email;
    }

    public String getCurriculum_type() {
        return curriculum_type;
    }

    /**
     * The this. prefix is needed because the parameter has exactly the field's name. Without it,
     * the line would assign the parameter to itself and leave the field unchanged.
     */
    public void setCurriculum_type(String curriculum_type) {
        this.curriculum_type = curriculum_type;
    }

    public String getSchool_Accounts_Officer_No() {
        return School_Accounts_Officer_No;
    }

    /**
     * No this. is needed here because the parameter's first letter is lowercase. For example,
     * school_Accounts_Officer_No differs from School_Accounts_Officer_No only by case, so the two
     * names do not clash.
     */
    public void setSchool_Accounts_Officer_No(String school_Accounts_Officer_No) {
        School_Accounts_Officer_No = school_Accounts_Officer_No;
    }

    public String getSchool_Accounts_Officer_Name() {
        return School_Accounts_Officer_Name;
    }

    public void setSchool_Accounts_Officer_Name(String school_Accounts_Officer_Name) {
        School_Accounts_Officer_Name = school_Accounts_Officer_Name;
    }

    public String getSchool_Accounts_Officer_Email() {
        return School_Accounts_Officer_Email;
    }

    public void setSchool_Accounts_Officer_Email(String school_Accounts_Officer_Email) {
        School_Accounts_Officer_Email = school_Accounts_Officer_Email;
    }

    public String getSchool_ID() {
        return School_ID;
    }

    /**
     * An empty string or null is stored as given, so a caller cannot tell from this object whether
     * an ID was ever set.
     */
    public void setSchool_ID(String school_ID) {
        School_ID = school_ID;
    }

    public String getSchool_Created_By() {
        return School_Created_By;
    }

    public void setSchool_Created_By(String school_Created_By) {
        School_Created_By = school_Created_By;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getSchool_Address() {
        return School_Address;
    }

    public void setSchool_Address(String school_Address) {
        School_Address = school_Address;
    }

    public String getSchool_City() {
        return School_City;
    }

    public void setSchool_City(String school_City) {
        School_City = school_City;
    }

    public String getSchool_District() {
        return School_District;
    }

    public void setSchool_District(String school_District) {
        School_District = school_District;
    }

    public String getSchool_Website() {
        return School_Website;
    }

    public void setSchool_Website(String school_Website) {
        School_Website = school_Website;
    }

    public String getSchool_PhoneNumber() {
        return School_PhoneNumber;
    }

    public void setSchool_PhoneNumber(String school_PhoneNumber) {
        School_PhoneNumber = school_PhoneNumber;
    }

    public String getSchool_Email() {
        return School_Email;
    }

    public void setSchool_Email(String school_Email) {
        School_Email = school_Email;
    }

    public String getSchool_Principal() {
        return School_Principal;
    }

    public void setSchool_Principal(String school_Principal) {
        School_Principal = school_Principal;
    }

    public String getSchool_Principal_Number() {
        return School_Principal_Number;
    }

    public void setSchool_Principal_Number(String school_Principal_Number) {
        School_Principal_Number = school_Principal_Number;
    }

    public String getSchool_Principal_Email() {
        return School_Principal_Email;
    }

    public void setSchool_Principal_Email(String school_Principal_Email) {
        School_Principal_Email = school_Principal_Email;
    }

    public String getSchool_Admissions_Person_Name() {
        return School_Admissions_Person_Name;
    }

    public void setSchool_Admissions_Person_Name(String school_Admissions_Person_Name) {
        School_Admissions_Person_Name = school_Admissions_Person_Name;
    }

    public String getSchool_Admissions_Person_Number() {
        return School_Admissions_Person_Number;
    }

    public void setSchool_Admissions_Person_Number(String school_Admissions_Person_Number) {
        School_Admissions_Person_Number = school_Admissions_Person_Number;
    }

    public String getSchool_Admissions_Person_Email() {
        return School_Admissions_Person_Email;
    }

    public void setSchool_Admissions_Person_Email(String school_Admissions_Person_Email) {
        School_Admissions_Person_Email = school_Admissions_Person_Email;
    }


    public String getSchool_Contact_Person_Name() {
        return School_Contact_Person_Name;
    }

    public void setSchool_Contact_Person_Name(String school_Contact_Person_Name) {
        School_Contact_Person_Name = school_Contact_Person_Name;
    }

    public String getSchool_Contact_Person_No() {
        return School_Contact_Person_No;
    }

    public void setSchool_Contact_Person_No(String school_Contact_Person_No) {
        School_Contact_Person_No = school_Contact_Person_No;
    }


    public String getSchool_Create_Date() {
        return School_Create_Date;
    }

    public void setSchool_Create_Date(String school_Create_Date) {
        School_Create_Date = school_Create_Date;
    }

    public String getSchool_Modified_Date() {
        return School_Modified_Date;
    }

    public void setSchool_Modified_Date(String school_Modified_Date) {
        School_Modified_Date = school_Modified_Date;
    }

    public String getSchool_branch() {
        return School_branch;
    }

    /**
     * The value read or written here is held under the field School_branch, while the neighbouring
     * key string is "School_Branch".
     */
    public void setSchool_branch(String school_branch) {
        School_branch = school_branch;
    }

    public String getSchool_otherbranchs() {
        return School_otherbranchs;
    }

    /**
     * The raw text is stored without splitting. A caller that needs separate branch names must
     * parse it, using whatever separator the producer used.
     */
    public void setSchool_otherbranchs(String school_otherbranchs) {
        School_otherbranchs = school_otherbranchs;
    }

    public String getSchool_Vice_Principal_Name() {
        return School_Vice_Principal_Name;
    }

    public void setSchool_Vice_Principal_Name(String school_Vice_Principal_Name) {
        School_Vice_Principal_Name = school_Vice_Principal_Name;
    }

    public String getSchool_Vice_Principal_Number() {
        return School_Vice_Principal_Number;
    }

    public void setSchool_Vice_Principal_Number(String school_Vice_Principal_Number) {
        School_Vice_Principal_Number = school_Vice_Principal_Number;
    }

    public String getSchool_Vice_Principal_Email() {
        return School_Vice_Principal_Email;
    }

    public void setSchool_Vice_Principal_Email(String school_Vice_Principal_Email) {
        School_Vice_Principal_Email = school_Vice_Principal_Email;
    }

    public String getSchool_Coordinator_Name() {
        return School_Coordinator_Name;
    }

    public void setSchool_Coordinator_Name(String school_Coordinator_Name) {
        School_Coordinator_Name = school_Coordinator_Name;
    }

    public String getSchool_Coordinator_Number() {
        return School_Coordinator_Number;
    }

    public void setSchool_Coordinator_Number(String school_Coordinator_Number) {
        School_Coordinator_Number = school_Coordinator_Number;
    }

    public String getSchool_Coordinator_Email() {
        return School_Coordinator_Email;
    }

    /**
     * Like every other setter here, this accepts null or any text without a check, so an email
     * cleared to null reads back as null.
     */
    public void setSchool_Coordinator_Email(String school_Coordinator_Email) {
        School_Coordinator_Email = school_Coordinator_Email;
    }

}
