/*
 * Describes one test record. It holds ids for school, standard, class, subject and teacher, plus
 * name, details, syllabus, type, marks, required mark, duration, date, status, create and modified
 * timestamps, school and subject names, a paper name and a result. Each data field is public and
 * paired with a key_ string naming its JSON key, so code filling it can write either the field or
 * the setter. Every value, marks, duration and dates included, is kept as a string, which leaves
 * parsing and comparison to callers.
 */
package com.syvovex.model;

public class Test {
    /**
     * Defaults to false and has no JSON key, so it only ever holds what callers set through
     * setDateSame.
     */
    private boolean isDateSame;
    public String key_Test_ID = "Test_ID";
    public String key_Test_School_ID = "Test_School_ID";
    public String key_Test_Standard_ID = "Test_Standard_ID";
    public String key_Test_Class_ID = "Test_Class_ID";
    public String key_Test_Subject_ID = "Test_Subject_ID";
    public String key_Test_Teacher_ID = "Test_Teacher_ID";
    public String key_Test_Name = "Test_Name";
    public String key_Test_Details = "Test_Details";
    public String key_Test_Syllabus = "Test_Syllabus";
    public String key_Test_Type = "Test_Type";
    /**
     * The key string is Test_Mark, without the trailing s of the field name Test_Marks, so a
     * lookup must use this constant rather than the field name.
     */
    public String key_Test_Marks = "Test_Mark";
    public String key_Test_RequiredMark = "Test_RequiredMark";
    public String key_Test_Duration = "Test_Duration";
    public String key_Test_Date = "Test_Date";
    public String key_Test_Status = "Test_Status";
    public String key_Test_Create_Date = "Test_Create_Date";
    public String key_Test_Modified_Date = "Test_Modified_Date";
    public String key_School_Name = "School_Name";
    public String key_Subject_Name = "Subject_Name";
    public String key_Subjectexampaper_Papername="Subjectexampaper_Papername";
    public String key_Test_Result = "Test_Result";
   /**
    * "testdetails" matches no field of this class; like the other keys, it is an instance field
    * that each Test carries.
    */
   public String key_test_details="testdetails";
    /**
     * The data fields are public, so writes may skip the setters; the getters and setters only
     * pass values through.
     */
    public String Test_ID;
    public String Test_School_ID;
    public String Test_Standard_ID;
    public String Test_Class_ID;
    public String Test_Subject_ID;
    public String Test_Teacher_ID;
    public String Test_Name;
    public String Test_Details;
    public String Test_Syllabus;
    public String Test_Type;
    /**
     * Marks and required mark are strings, so numeric comparison needs parsing first. Compared as
     * text, "9" sorts after "10" because '9' is greater than '1'.
     */
    public String Test_Marks;
    public String Test_RequiredMark;
    public String Test_Duration;
    /**
     * Dates and timestamps keep the raw text received; no format is enforced here.
     */
    public String Test_Date;
    public String Test_Status;
    public String Test_Create_Date;
    public String Test_Modified_Date;
    public String School_Name;
    public String Subject_Name;
    public String Subjectexampaper_Papername;
    /**
     * The result is text as well; this class gives its values no meaning.
     */
    public String Test_Result;

    public String getSubjectexampaper_Papername() {
        return Subjectexampaper_Papername;
    }

    public void setSubjectexampaper_Papername(String subjectexampaper_Papername) {
        Subjectexampaper_Papername = subjectexampaper_Papername;
    }

    /**
     * Because the getter uses the is- prefix and the setter is setDateSame, bean-style tools see
     * this property as dateSame.
     */
    public boolean isDateSame() {
        return isDateSame;
    }

    public void setDateSame(boolean dateSame) {
        isDateSame = dateSame;
    }

    public String getTest_ID() {
        return Test_ID;
    }

    public void setTest_ID(String test_ID) {
        Test_ID = test_ID;
    }

    public String getTest_School_ID() {
        return Test_School_ID;
    }

    public void setTest_School_ID(String test_School_ID) {
        Test_School_ID = test_School_ID;
    }

    public String getTest_Standard_ID() {
        return Test_Standard_ID;
    }

    public void setTest_Standard_ID(String test_Standard_ID) {
        Test_Standard_ID = test_Standard_ID;
    }

    public String getTest_Class_ID() {
        return Test_Class_ID;
    }

    public void setTest_Class_ID(String test_Class_ID) {
        Test_Class_ID = test_Class_ID;
    }

    public String getTest_Subject_ID() {
        return Test_Subject_ID;
    }

    public void setTest_Subject_ID(String test_Subject_ID) {
        Test_Subject_ID = test_Subject_ID;
    }

    public String getTest_Teacher_ID() {
        return Test_Teacher_ID;
    }

    public void setTest_Teacher_ID(String test_Teacher_ID) {
        Test_Teacher_ID = test_Teacher_ID;
    }

    public String getTest_Name() {
        return Test_Name;
    }

    public void setTest_Name(String test_Name) {
        Test_Name = test_Name;
    }

    public String getTest_Details() {
        return Test_Details;
    }

    public void setTest_Details(String test_Details) {
        Test_Details = test_Details;
    }

    public String getTest_Syllabus() {
        return Test_Syllabus;
    }

    public void setTest_Syllabus(String test_Syllabus) {
        Test_Syllabus = test_Syllabus;
    }

    public String getTest_Type() {
        return Test_Type;
    }

    public void setTest_Type(String test_Type) {
        Test_Type = test_Type;
    }

    public String getTest_Marks() {
        return Test_Marks;
    }

    public void setTest_Marks(String test_Marks) {
        Test_Marks = test_Marks;
    }

    public String getTest_RequiredMark() {
        return Test_RequiredMark;
    }

    public void setTest_RequiredMark(String test_RequiredMark) {
        Test_RequiredMark = test_RequiredMark;
    }

    public String getTest_Duration() {
        return Test_Duration;
    }

    public void setTest_Duration(String test_Duration) {
        Test_Duration = test_Duration;
    }

    public String getTest_Date() {
        return Test_Date;
    }

    public void setTest_Date(String test_Date) {
        Test_Date = test_Date;
    }

    public String getTest_Status() {
        return Test_Status;
    }

    public void setTest_Status(String test_Status) {
        Test_Status = test_Status;
    }

    public String getTest_Create_Date() {
        return Test_Create_Date;
    }

    public void setTest_Create_Date(String test_Create_Date) {
        Test_Create_Date = test_Create_Date;
    }

    public String getTest_Modified_Date() {
        return Test_Modified_Date;
    }

    public void setTest_Modified_Date(String test_Modified_Date) {
        Test_Modified_Date = test_Modified_Date;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        Subject_Name = subject_Name;
    }

    public String getTest_Result() {
        return Test_Result;
    }

    public void setTest_Result(String test_Result) {
        Test_Result = test_Result;
    }
}
