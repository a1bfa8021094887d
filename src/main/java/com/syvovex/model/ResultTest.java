/*
 * Holds one test-result row for a student, all as strings. It covers the result record's IDs,
 * marks and dates, the test's required and full marks, and student, class, school, subject, grade
 * and outcome details. Alongside the getters and setters it keeps public key_ strings that name
 * each value, so code that reads a keyed source can look values up by these names. Nothing is
 * computed; each field is stored exactly as set.
 */
package com.syvovex.model;

public class ResultTest {

    /**
     * All fields are strings and default to null. Marks are text, so comparing ResTest_Marks with
     * Test_RequiredMark needs parsing first: "35" and "40" parse to 35 < 40, while a text
     * comparison of "100" and "40" puts "100" first.
     */
    private String ResTest_ID, ResTest_School_ID, ResTest_Test_ID, ResTest_Student_ID, ResTest_Marks, ResTest_Create_Date, ResTest_Modified_Date, Student_RollNo, Test_RequiredMark, Test_Mark, Student_House, Standard_Name, Class_Name, School_Image, School_Name, Student_FName, Student_MName, Student_LName;
    private String Subject_Name, Subjectexampaper_Papername, Exam_Grade_Grade, Student_Result;

    public String getResTest_ID() {
        return ResTest_ID;
    }

    public void setResTest_ID(String resTest_ID) {
        ResTest_ID = resTest_ID;
    }

    public String getResTest_School_ID() {
        return ResTest_School_ID;
    }

    public void setResTest_School_ID(String resTest_School_ID) {
        ResTest_School_ID = resTest_School_ID;
    }

    public String getResTest_Test_ID() {
        return ResTest_Test_ID;
    }

    public void setResTest_Test_ID(String resTest_Test_ID) {
        ResTest_Test_ID = resTest_Test_ID;
    }

    public String getResTest_Student_ID() {
        return ResTest_Student_ID;
    }

    public void setResTest_Student_ID(String resTest_Student_ID) {
        ResTest_Student_ID = resTest_Student_ID;
    }

    public String getResTest_Marks() {
        return ResTest_Marks;
    }

    public void setResTest_Marks(String resTest_Marks) {
        ResTest_Marks = resTest_Marks;
    }

    public String getResTest_Create_Date() {
        return ResTest_Create_Date;
    }

    public void setResTest_Create_Date(String resTest_Create_Date) {
        ResTest_Create_Date = resTest_Create_Date;
    }

    public String getResTest_Modified_Date() {
        return ResTest_Modified_Date;
    }

    public void setResTest_Modified_Date(String resTest_Modified_Date) {
        ResTest_Modified_Date = resTest_Modified_Date;
    }

    public String getStudent_RollNo() {
        return Student_RollNo;
    }

    public void setStudent_RollNo(String student_RollNo) {
        Student_RollNo = student_RollNo;
    }

    /**
     * The required mark and the test mark are kept as set; nothing here checks that the required
     * mark is at most the test mark.
     */
    public String getTest_RequiredMark() {
        return Test_RequiredMark;
    }

    public void setTest_RequiredMark(String test_RequiredMark) {
        Test_RequiredMark = test_RequiredMark;
    }

    public String getTest_Mark() {
        return Test_Mark;
    }

    public void setTest_Mark(String test_Mark) {
        Test_Mark = test_Mark;
    }

    public String getStudent_House() {
        return Student_House;
    }

    public void setStudent_House(String student_House) {
        Student_House = student_House;
    }

    public String getStandard_Name() {
        return Standard_Name;
    }

    public void setStandard_Name(String standard_Name) {
        Standard_Name = standard_Name;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    public String getSchool_Image() {
        return School_Image;
    }

    public void setSchool_Image(String school_Image) {
        School_Image = school_Image;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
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

    /**
     * The key_ fields are public, non-final instance fields, so each object holds its own copy and
     * any caller can reassign them. key_Test_Result has no matching data field in this class.
     */
    public String key_Test_Result = "Test_Result";

    /**
     * Each remaining key's value equals the name of the data field it pairs with, so renaming a
     * field without updating its key breaks that pairing.
     */
    public String key_ResTest_ID = "ResTest_ID";
    public String key_ResTest_School_ID = "ResTest_School_ID";
    public String key_ResTest_Test_ID = "ResTest_Test_ID";
    public String key_ResTest_Student_ID = "ResTest_Student_ID";
    public String key_ResTest_Marks = "ResTest_Marks";
    public String key_ResTest_Create_Date = "ResTest_Create_Date";
    public String key_ResTest_Modified_Date = "ResTest_Modified_Date";
    public String key_Student_RollNo = "Student_RollNo";
    public String key_Test_RequiredMark = "Test_RequiredMark";
    public String key_Test_Mark = "Test_Mark";
    public String key_Student_House = "Student_House";
    public String key_Standard_Name = "Standard_Name";
    public String key_Class_Name = "Class_Name";
    public String key_School_Image = "School_Image";
    public String key_School_Name = "School_Name";
    public String key_Student_FName = "Student_FName";
    public String key_Student_MName = "Student_MName";
    public String key_Student_LName = "Student_LName";
    public String key_Subject_Name = "Subject_Name";
    /**
     * This key's own name differs from its value: key_Subject_PaperName holds
     * "Subjectexampaper_Papername", which matches the field and its getter, not the key's name.
     */
    public String key_Subject_PaperName = "Subjectexampaper_Papername";
    public String key_Exam_Grade_Grade = "Exam_Grade_Grade";
    public String key_Student_Result = "Student_Result";

    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        Subject_Name = subject_Name;
    }

    public String getSubjectexampaper_Papername() {
        return Subjectexampaper_Papername;
    }

    public void setSubjectexampaper_Papername(String subjectexampaper_Papername) {
        Subjectexampaper_Papername = subjectexampaper_Papername;
    }

    public String getExam_Grade_Grade() {
        return Exam_Grade_Grade;
    }

    public void setExam_Grade_Grade(String exam_Grade_Grade) {
        Exam_Grade_Grade = exam_Grade_Grade;
    }

    /**
     * Student_Result is stored as given and is not derived from the marks or from
     * Exam_Grade_Grade.
     */
    public String getStudent_Result() {
        return Student_Result;
    }

    public void setStudent_Result(String student_Result) {
        Student_Result = student_Result;
    }
}
