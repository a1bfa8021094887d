/*
 * Holds one parent's profile as public string fields, with a getter and setter for each: names,
 * location, contact, school link, timestamps and jabber credentials. Each key_ field gives one
 * value's external name. key_parentdetails has no field here and instead matches the name of
 * ParentArrayResponse's list, which holds these objects. Values are stored exactly as passed, and
 * any that are not set stay null.
 */
package com.syvovex.model;

public class ParentDetails {
    /**
     * The create and modified dates are strings and are never parsed here, so ordering or
     * comparing them depends on the text format the caller supplies.
     */
    public String Parent_ID, Parent_Type_ID, Parent_SchoolID, Parent_FName, Parent_MName, Parent_LName, Parent_District, Parent_Area, Parent_Address, Parent_Email, Parent_PhoneNumber,Parent_Create_Date, Parent_Modified_Date, Parent_City;
    /**
     * These are instance fields, not static ones, so each ParentDetails carries the whole set of
     * key references, and a key can only be read through an object.
     */
    public String key_Parent_ID = "Parent_ID";
    public String key_Parent_Type_ID = "Parent_Type_ID";
    public String key_Parent_SchoolID = "Parent_SchoolID";
    public String key_Parent_FName = "Parent_FName";
    public String key_Parent_MName = "Parent_MName";
    public String key_Parent_LName = "Parent_LName";
    public String key_Parent_District = "Parent_District";
    public String key_Parent_Area = "Parent_Area";
    public String key_Parent_Address = "Parent_Address";
    public String key_Parent_Email = "Parent_Email";
    public String key_Parent_PhoneNumber = "Parent_PhoneNumber";
    public String key_Parent_Create_Date = "Parent_Create_Date";
    public String key_Parent_Modified_Date = "Parent_Modified_Date";
    public String key_parentdetails = "parentdetails";
    public String key_Parent_City = "Parent_City";
    /**
     * Unlike the other fields, these two have no key_ constant, and their names are lowercase.
     */
    public String jabber_id,jabber_password;

    /**
     * This is a public field with an accessor, so direct field writes bypass the setter, which
     * does nothing extra anyway.
     */
    public String getJabber_id() {
        return jabber_id;
    }

    public void setJabber_id(String jabber_id) {
        this.jabber_id = jabber_id;
    }

    public String getJabber_password() {
        return jabber_password;
    }

    public void setJabber_password(String jabber_password) {
        this.jabber_password = jabber_password;
    }

    /**
     * The accessors run in the order city, area, then the rest, not in field order. Each pair
     * reads and writes one field with no checks.
     */
    public String getParent_City() {
        return Parent_City;
    }

    public void setParent_City(String parent_City) {
        this.Parent_City = parent_City;
    }

    public String getParent_Area() {
        return Parent_Area;
    }

    public void setParent_Area(String parent_Area) {
        this.Parent_Area = parent_Area;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(String parent_ID) {
        this.Parent_ID = parent_ID;
    }

    public String getParent_Type_ID() {
        return Parent_Type_ID;
    }

    public void setParent_Type_ID(String parent_Type_ID) {
        this.Parent_Type_ID = parent_Type_ID;
    }

    public String getParent_SchoolID() {
        return Parent_SchoolID;
    }

    public void setParent_SchoolID(String parent_SchoolID) {
        this.Parent_SchoolID = parent_SchoolID;
    }

    public String getParent_FName() {
        return Parent_FName;
    }

    public void setParent_FName(String parent_FName) {
        this.Parent_FName = parent_FName;
    }

    public String getParent_MName() {
        return Parent_MName;
    }

    public void setParent_MName(String parent_MName) {
        this.Parent_MName = parent_MName;
    }

    public String getParent_LName() {
        return Parent_LName;
    }

    public void setParent_LName(String parent_LName) {
        this.Parent_LName = parent_LName;
    }

    public String getParent_District() {
        return Parent_District;
    }

    public void setParent_District(String parent_District) {
        this.Parent_District = parent_District;
    }

    public String getParent_Address() {
        return Parent_Address;
    }

    public void setParent_Address(String parent_Address) {
        this.Parent_Address = parent_Address;
    }

    public String getParent_Email() {
        return Parent_Email;
    }

    public void setParent_Email(String parent_Email) {
        this.Parent_Email = parent_Email;
    }

    public String getParent_PhoneNumber() {
        return Parent_PhoneNumber;
    }

    public void setParent_PhoneNumber(String parent_PhoneNumber) {
        this.Parent_PhoneNumber = parent_PhoneNumber;
    }

    public String getParent_Create_Date() {
        return Parent_Create_Date;
    }

    public void setParent_Create_Date(String parent_Create_Date) {
        this.Parent_Create_Date = parent_Create_Date;
    }

    public String getParent_Modified_Date() {
        return Parent_Modified_Date;
    }

    public void setParent_Modified_Date(String parent_Modified_Date) {
        // The parameter parent_Modified_Date differs from the field only in the case of its first
        // letter, so the bare Parent_Modified_Date here is the field. The other setters spell out
        // this, with the same effect.
        Parent_Modified_Date = parent_Modified_Date;
    }
}
