/*
 * Holds one contact entry: id, name, image, send type, availability window, designation, role, a
 * count and a jabber id and password, with key_ strings naming the fields. The key_details,
 * key_teacherdetails, key_admindetails, key_employeedetails and key_staffdetails strings have no
 * matching field here, and Role has no key string. The accessors only read and replace fields.
 */
package com.syvovex.model;

public class ContactDetails {
    String id;
    String name;
    String image;
    String Send_Type;
    String Teacher_Available_From;
    String Teacher_Available_To;
    String Designation;
    String Role;
    /**
     * The only numeric field; it reads 0 until setCount is called, while every string field starts
     * null.
     */
    int count;
    public String key_details = "details";
    public String key_teacherdetails = "teacherdetails";
    public String key_admindetails = "admindetails";
    public String key_employeedetails = "employeedetails";
    public String key_id = "id";
    public String key_name = "name";
    public String key_image = "image";
    public String key_Send_Type = "Send_Type";
    public String key_staffdetails = "staffdetails";
    /**
     * The start and end of availability are plain strings; nothing checks that From comes before
     * To or parses them as times.
     */
    public String key_Teacher_Available_From = "Teacher_Available_From";
    public String key_Teacher_Available_To = "Teacher_Available_To";
    public String key_Designation = "Designation";
    /**
     * The key is spelled with a capital C, while the field is count.
     */
    public String key_Count = "Count";
    /**
     * Public, unlike the other data fields, so code in any package can read or change these two
     * values without the accessors.
     */
    public String jabber_id;
    public String jabber_password;
    public String key_jabber_id = "jabber_id";
    public String key_jabber_password = "jabber_password";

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

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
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

    public String getSend_Type() {
        return Send_Type;
    }

    public void setSend_Type(String send_Type) {
        Send_Type = send_Type;
    }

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
