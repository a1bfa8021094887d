/*
 * Holds one employee's profile as plain strings, plus a designation, a send type, chat login
 * strings, a count and a principal-list flag, each reached through a getter and setter. No method
 * does more than read or write one field, so there is no call order to keep. Beside the data sit
 * public key strings. Most of them equal the name of the field they pair with, so a caller can
 * look up or store a value under the same name the model uses.
 */
package com.syvovex.model;

public class EmployeeDetail {
    /**
     * Kept apart from the public Designation field. getDesignation and setDesignation touch only
     * Designation, while getEmployee_Designation and setEmployee_Designation touch only this one,
     * so writing one never changes the other.
     */
    private String Employee_Designation;
    /**
     * These public fields are also behind getters and setters, so a direct assignment and a setter
     * call change the same value.
     */
    public String id;
    public String name;
    public String image;
    public String Designation, Send_Type;

    /**
     * Package-private int that starts at 0 until setCount is called. Its paired key is key_Count,
     * whose value is "Count", with a capital C.
     */
    int count;

    /**
     * Every one of these strings stays null until its setter runs. The setters store whatever they
     * are given, including null or empty text, with no parsing or checking.
     */
    private String
            Employee_ID,
            Employee_School_ID,
            Employee_Username,
            Employee_Password,
            Employee_Name,
            Employee_Address,
            Employee_City,
            Employee_PhoneNo,
            Employee_Email,
            Employee_Type,
            Employee_Image,  Employee_Status, Employee_Create_Date, Employee_Modified_Date, School_Name;

    /**
     * Public like id and name, and also reached through getJabber_id, setJabber_id,
     * getJabber_password and setJabber_password.
     */
    public String jabber_id;
    public String jabber_password;

    /**
     * These keys are instance fields that are neither static nor final. Each object carries its
     * own copy, and any caller can reassign a key on one instance without affecting the others.
     */
    public String key_School_Name = "School_Name", key_Employee_ID = "Employee_ID", key_Employee_School_ID = "Employee_School_ID", key_Employee_Username = "Employee_Username", key_Employee_Password = "Employee_Password",
            key_Employee_Name = "Employee_Name", key_Employee_Address = "Employee_Address", key_Employee_City = "Employee_City", key_Employee_PhoneNo = "Employee_PhoneNo",
            key_Employee_Email = "Employee_Email", key_Employee_Type = "Employee_Type", key_Employee_Designation = "Employee_Designation",
            key_Employee_Image = "Employee_Image",
            key_Employee_Status = "Employee_Status", key_Employee_Create_Date = "Employee_Create_Date", key_Employee_Modified_Date = "Employee_Modified_Date",
            key_headmasterdetails = "headmasterdetails", key_employeedetails = "employeedetails";
    /**
     * These keys pair with the public fields and count, not with the Employee_ fields.
     */
    public String key_Count = "Count", key_id = "id", key_name = "name", key_image = "image", key_Designation = "Designation", key_Send_Type = "Send_Type";
    public String key_jabber_id = "jabber_id";
    public String key_jabber_password = "jabber_password";

    /**
     * Starts as false. It is read through isPrincipalList() and written through
     * setIsPrincipalList, whose name differs from the getter's.
     */
    boolean isPrincipalList;

    public boolean isPrincipalList() {
        return isPrincipalList;
    }

    public void setIsPrincipalList(boolean isPrincipalList) {
        this.isPrincipalList = isPrincipalList;
    }

    public String getEmployee_Designation() {
        return Employee_Designation;
    }

    public void setEmployee_Designation(String employee_Designation) {
        Employee_Designation = employee_Designation;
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

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getSend_Type() {
        return Send_Type;
    }

    public void setSend_Type(String send_Type) {
        Send_Type = send_Type;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getEmployee_ID() {
        return Employee_ID;
    }

    public void setEmployee_ID(String employee_ID) {
        Employee_ID = employee_ID;
    }

    public String getEmployee_School_ID() {
        return Employee_School_ID;
    }

    public void setEmployee_School_ID(String employee_School_ID) {
        Employee_School_ID = employee_School_ID;
    }

    public String getEmployee_Username() {
        return Employee_Username;
    }

    public void setEmployee_Username(String employee_Username) {
        Employee_Username = employee_Username;
    }

    public String getEmployee_Password() {
        return Employee_Password;
    }

    public void setEmployee_Password(String employee_Password) {
        Employee_Password = employee_Password;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getEmployee_Address() {
        return Employee_Address;
    }

    public void setEmployee_Address(String employee_Address) {
        Employee_Address = employee_Address;
    }

    public String getEmployee_City() {
        return Employee_City;
    }

    public void setEmployee_City(String employee_City) {
        Employee_City = employee_City;
    }

    public String getEmployee_PhoneNo() {
        return Employee_PhoneNo;
    }

    public void setEmployee_PhoneNo(String employee_PhoneNo) {
        Employee_PhoneNo = employee_PhoneNo;
    }

    public String getEmployee_Email() {
        return Employee_Email;
    }

    public void setEmployee_Email(String employee_Email) {
        Employee_Email = employee_Email;
    }

    public String getEmployee_Type() {
        return Employee_Type;
    }

    public void setEmployee_Type(String employee_Type) {
        Employee_Type = employee_Type;
    }

    public String getEmployee_Image() {
        return Employee_Image;
    }

    public void setEmployee_Image(String employee_Image) {
        Employee_Image = employee_Image;
    }

    public String getEmployee_Status() {
        return Employee_Status;
    }

    public void setEmployee_Status(String employee_Status) {
        Employee_Status = employee_Status;
    }

    public String getEmployee_Create_Date() {
        return Employee_Create_Date;
    }

    public void setEmployee_Create_Date(String employee_Create_Date) {
        Employee_Create_Date = employee_Create_Date;
    }

    public String getEmployee_Modified_Date() {
        return Employee_Modified_Date;
    }

    public void setEmployee_Modified_Date(String employee_Modified_Date) {
        Employee_Modified_Date = employee_Modified_Date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
