package com.syvovex.model;

/**
 * Plain holder for one review record. Every value, IDs and dates included, is kept as a String
 * with no parsing or check, so a malformed ID or date is stored exactly as given. All data fields
 * start null until set.
 */
public class Remark {

    /**
     * The key_ fields are instance fields, neither static nor final. Each object therefore carries
     * its own copies, and any caller can reassign them, which changes that one instance only. This
     * key contains spaces, unlike most others, so it must be matched exactly as written.
     */
    public String key_student_reviews_list = "student reviews list";
    public String key_studentreviews = "studentreviews";
    public String key_data = "data";
    /**
     * key_data, key_date and key_isHoliday have no matching value field in this class, so a value
     * stored under them has nowhere here to go.
     */
    public String key_date = "date";
    public String key_isHoliday = "isHoliday";
    public String key_addReview = "addReview";
    public String key_Standard_Name = "Standard_Name";
    public String key_Class_Name = "Class_Name";
    public String key_SR_ID = "SR_ID";
    public String key_SR_School_ID = "SR_School_ID";
    public String key_SR_Standard_ID = "SR_Standard_ID";
    public String key_SR_Class_ID = "SR_Class_ID";
    public String key_SR_Sender_Type = "SR_Sender_Type";
    public String key_SR_Teacher_ID = "SR_Teacher_ID";
    public String key_SR_Parent_ID = "SR_Parent_ID";
    public String key_SR_Student_ID = "SR_Student_ID";
    public String key_SR_Review = "SR_Review";
    public String key_SR_Create_Date = "SR_Create_Date";
    public String key_SR_Update_Date = "SR_Update_Date";
    public String key_Parent_Name = "Parent_Name";
    public String key_Teacher_Name = "Teacher_Name";
    /**
     * The Curr_ keys likewise have no fields or accessors in this class.
     */
    public String key_Curr_Student_ID = "Curr_Student_ID";
    public String key_Curr_Teacher_ID = "Curr_Teacher_ID";
    public String key_Curr_Parent_ID = "Curr_Parent_ID";
    public String key_Curr_Standard_ID = "Curr_Standard_ID";
    public String key_Curr_Class_ID = "Curr_Class_ID";

    /**
     * The data fields are public as well as having accessors, so direct writes and setters act on
     * the same storage. A setter adds no check that direct access would skip.
     */
    public String SR_ID;
    public String Standard_Name;
    public String Class_Name;
    public String SR_School_ID;
    public String SR_Standard_ID;
    public String SR_Class_ID;
    public String SR_Sender_Type;
    public String SR_Teacher_ID;
    public String SR_Parent_ID;
    public String SR_Student_ID;
    public String SR_Review;
    public String SR_Create_Date;
    public String SR_Update_Date;
    public String Parent_Name;
    public String Teacher_Name;

    /**
     * @return the Teacher_Name
     */
    public String getTeacher_Name() {
        return Teacher_Name;
    }

    /**
     * @param Teacher_Name the Teacher_Name to set
     */
    public void setTeacher_Name(String Teacher_Name) {
        this.Teacher_Name = Teacher_Name;
    }

    /**
     * @return the Parent_Name
     */
    public String getParent_Name() {
        return Parent_Name;
    }

    /**
     * @param Parent_Name the Parent_Name to set
     */
    public void setParent_Name(String Parent_Name) {
        this.Parent_Name = Parent_Name;
    }

    /**
     * @return the Class_Name
     */
    public String getClass_Name() {
        return Class_Name;
    }

    /**
     * @param Class_Name the Class_Name to set
     */
    public void setClass_Name(String Class_Name) {
        this.Class_Name = Class_Name;
    }

    /**
     * @return the Standard_Name
     */
    public String getStandard_Name() {
        return Standard_Name;
    }

    /**
     * @param Standard_Name the Standard_Name to set
     */
    public void setStandard_Name(String Standard_Name) {
        this.Standard_Name = Standard_Name;
    }

    /**
     * @return the SR_ID
     */
    public String getSR_ID() {
        return SR_ID;
    }

    /**
     * @param SR_ID the SR_ID to set
     */
    public void setSR_ID(String SR_ID) {
        this.SR_ID = SR_ID;
    }

    /**
     * @return the SR_School_ID
     */
    public String getSR_School_ID() {
        return SR_School_ID;
    }

    /**
     * @param SR_School_ID the SR_School_ID to set
     */
    public void setSR_School_ID(String SR_School_ID) {
        this.SR_School_ID = SR_School_ID;
    }

    /**
     * @return the SR_Standard_ID
     */
    public String getSR_Standard_ID() {
        return SR_Standard_ID;
    }

    /**
     * @param SR_Standard_ID the SR_Standard_ID to set
     */
    public void setSR_Standard_ID(String SR_Standard_ID) {
        this.SR_Standard_ID = SR_Standard_ID;
    }

    /**
     * @return the SR_Class_ID
     */
    public String getSR_Class_ID() {
        return SR_Class_ID;
    }

    /**
     * @param SR_Class_ID the SR_Class_ID to set
     */
    public void setSR_Class_ID(String SR_Class_ID) {
        this.SR_Class_ID = SR_Class_ID;
    }

    /**
     * @return the SR_Sender_Type
     */
    public String getSR_Sender_Type() {
        return SR_Sender_Type;
    }

    /**
     * @param SR_Sender_Type the SR_Sender_Type to set
     */
    public void setSR_Sender_Type(String SR_Sender_Type) {
        this.SR_Sender_Type = SR_Sender_Type;
    }

    /**
     * @return the SR_Teacher_ID
     */
    public String getSR_Teacher_ID() {
        return SR_Teacher_ID;
    }

    /**
     * @param SR_Teacher_ID the SR_Teacher_ID to set
     */
    public void setSR_Teacher_ID(String SR_Teacher_ID) {
        this.SR_Teacher_ID = SR_Teacher_ID;
    }

    /**
     * @return the SR_Parent_ID
     */
    public String getSR_Parent_ID() {
        return SR_Parent_ID;
    }

    /**
     * @param SR_Parent_ID the SR_Parent_ID to set
     */
    public void setSR_Parent_ID(String SR_Parent_ID) {
        this.SR_Parent_ID = SR_Parent_ID;
    }

    /**
     * @return the SR_Student_ID
     */
    public String getSR_Student_ID() {
        return SR_Student_ID;
    }

    /**
     * @param SR_Student_ID the SR_Student_ID to set
     */
    public void setSR_Student_ID(String SR_Student_ID) {
        this.SR_Student_ID = SR_Student_ID;
    }

    /**
     * @return the SR_Review
     */
    public String getSR_Review() {
        return SR_Review;
    }

    /**
     * @param SR_Review the SR_Review to set
     */
    public void setSR_Review(String SR_Review) {
        this.SR_Review = SR_Review;
    }

    /**
     * @return the SR_Create_Date
     */
    public String getSR_Create_Date() {
        return SR_Create_Date;
    }

    /**
     * @param SR_Create_Date the SR_Create_Date to set
     */
    public void setSR_Create_Date(String SR_Create_Date) {
        this.SR_Create_Date = SR_Create_Date;
    }

    /**
     * @return the SR_Update_Date
     */
    public String getSR_Update_Date() {
        return SR_Update_Date;
    }

    /**
     * @param SR_Update_Date the SR_Update_Date to set
     */
    public void setSR_Update_Date(String SR_Update_Date) {
        this.SR_Update_Date = SR_Update_Date;
    }
}
