/*
 * Holds one parent as shown in a list: private strings for identity, contact, school, status,
 * username and jabber credentials, plus a public Count and Send_Type. Each key_ string gives a
 * value's external name. Parent_Name is a single field here, unlike the split names in
 * ParentDetails.
 */
package com.syvovex.model;

public class ParentListsetter {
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
    /**
     * These two keys are the lowercase jabber_id and jabber_password, while the fields are
     * Jabber_Id and Jabber_Pwd. Lookups must use the key strings, because the field names differ.
     */
    public String key_Jabber_Id = "jabber_id";
    public String key_Jabber_Pwd = "jabber_password";
    public String key_Send_Type = "Send_Type";

    /**
     * This is a public int, so it defaults to 0 and can be changed without calling setCount.
     * Nothing here keeps it in step with the size of any list.
     */
    public int Count;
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
    private String Jabber_Id;
    private String Jabber_Pwd;

    public String getJabber_Id() {
        return Jabber_Id;
    }

    /**
     * The parameter is named key_Jabber_Id, so inside this method it hides the key field of the
     * same name. The value passed in goes to Jabber_Id, and the key constant stays "jabber_id".
     */
    public void setJabber_Id(String key_Jabber_Id) {
        this.Jabber_Id = key_Jabber_Id;
    }

    public String getJabber_Pwd() {
        return Jabber_Pwd;
    }

    /**
     * Same shadowing as in setJabber_Id: the key_Jabber_Pwd parameter, not the constant, is what
     * gets stored in Jabber_Pwd.
     */
    public void setJabber_Pwd(String key_Jabber_Pwd) {
        this.Jabber_Pwd = key_Jabber_Pwd;
    }

    /**
     * Although it is declared among the methods, this is still an instance field; it is public
     * like Count and null until set.
     */
    public String Send_Type;
    public int getCount() {
        return Count;
    }
    public void setCount(int count) {
        this.Count = count;
    }
    public String getParent_Address() {
        return Parent_Address;
    }
    public void setParent_Address(String parent_Address) {
        this.Parent_Address = parent_Address;
    }
    public String getParent_Area() {
        return Parent_Area;
    }
    public void setParent_Area(String parent_Area) {
        this.Parent_Area = parent_Area;
    }
    public String getParent_District() {
        return Parent_District;
    }
    public void setParent_District(String parent_District) {
        this.Parent_District = parent_District;
    }
    public String getParent_Email() {
        return Parent_Email;
    }
    public void setParent_Email(String parent_Email) {
        this.Parent_Email = parent_Email;
    }
    public String getParent_ID() {
        return Parent_ID;
    }
    public void setParent_ID(String parent_ID) {
        this.Parent_ID = parent_ID;
    }
    public String getParent_Name() {
        return Parent_Name;
    }
    public void setParent_Name(String parent_Name) {
        this.Parent_Name = parent_Name;
    }
    public String getParent_PhoneNumber() {
        return Parent_PhoneNumber;
    }

    public void setParent_PhoneNumber(String parent_PhoneNumber) {
        this.Parent_PhoneNumber = parent_PhoneNumber;
    }

    public String getParent_SchoolID() {
        return Parent_SchoolID;
    }

    public void setParent_SchoolID(String parent_SchoolID) {
        this.Parent_SchoolID = parent_SchoolID;
    }

    public String getParent_Status() {
        return Parent_Status;
    }

    /**
     * Status is a free string; no set of allowed values is checked here.
     */
    public void setParent_Status(String parent_Status) {
        this.Parent_Status = parent_Status;
    }

    public String getParent_Username() {
        return Parent_Username;
    }

    public void setParent_Username(String parent_Username) {
        this.Parent_Username = parent_Username;
    }

    public String getSend_Type() {
        return Send_Type;
    }

    public void setSend_Type(String send_Type) {
        this.Send_Type = send_Type;
    }

}
