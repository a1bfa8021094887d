/*
 * Holds one sender-list entry, set and read through plain accessors. It carries identity fields
 * (id, name, image, send type, designation, count), class and standard ids and names, an
 * attendance type, a jabber id and password pair, and an isClass flag. Public key_ strings name
 * JSON keys for other code to use when filling those fields. Implementing Serializable lets an
 * entry be written out whole, with every non-transient field, the key strings included.
 */
package com.syvovex.model;

import java.io.Serializable;

public class TeacherSenderList implements Serializable {
    /**
     * The key strings are instance fields rather than static constants, so every serialized entry
     * writes them out and each object's copy can be changed independently.
     */
    public String key_id = "id";
    public String key_name = "name";
    public String key_image = "image";
    public String key_Send_Type = "Send_Type";
    public String key_Designation = "Designation";
    public String key_Count = "Count";
    public String key_details="details";
    public String key_admindetails="admindetails";
    public String key_staffdetails="staffdetails";
    public String key_classlist="classlist";

    /**
     * key_Admin_List holds the same string as key_admindetails, so either one names the same
     * payload key.
     */
    public String key_Admin_List="admindetails";
    public String key_Employee_List="employeedetails";
    public String key_School_List="schooldetails";
    public String key_Class_ID="Class_ID";
    public String key_Class_Name="Class_Name";
    public String key_Standard_ID="Standard_ID";
    public String key_Standard_Name="Standard_Name";
    public  String key_jabber_id="jabber_id";
    public  String key_jabber_password="jabber_password";
    public  String key_Standard_AttendanceType="Standard_AttendanceType";

    String Standard_AttendanceType;

    public String getStandard_AttendanceType() {
        return Standard_AttendanceType;
    }

    /**
     * Despite the parameter name, this stores the value passed in, not a key; the field
     * key_Standard_AttendanceType is left untouched.
     */
    public void setStandard_AttendanceType(String key_Standard_AttendanceType) {
        this.Standard_AttendanceType = key_Standard_AttendanceType;
    }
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
     * These fields are public as well as wrapped by accessors, so code may bypass the setters;
     * both routes read and write the same field.
     */
    public String jabber_id;
    public String jabber_password;

    String Role;
    String Class_ID;
    String Class_Name;
    String Standard_ID;
    String Standard_Name;

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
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

    public boolean isClass() {
        return isClass;
    }

    public void setIsClass(boolean isClass) {
        this.isClass = isClass;
    }

    /**
     * isClass defaults to false and count to 0 until set, so an entry built without them reads as
     * non-class with a zero count.
     */
    boolean isClass;
    String id;
    String name;
    String image;
    String Send_Type;
    String Designation;
    int count;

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

    public String getSend_Type() {
        return Send_Type;
    }

    public void setSend_Type(String send_Type) {
        Send_Type = send_Type;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
