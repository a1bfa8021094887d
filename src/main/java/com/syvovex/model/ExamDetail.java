/*
 * Holds one exam-timetable entry together with details of its exam, school, subject, paper and
 * result, every value as a String. Callers fill an instance through the setters and read it back
 * through the getters, and toString renders every private value field. The public key_ strings sit
 * beside the data. Except for key_Exam_time_table_Listing, each holds text that matches the name
 * of a private field. No method checks or converts a value, so the caller must do any parsing of
 * marks, durations or dates.
 */
package com.syvovex.model;

public class ExamDetail
{
    /**
     * These are instance fields, not static or final, so every ExamDetail carries its own copy of
     * these names and any code holding an instance can reassign them. Each value is spelled
     * exactly like the private field it names; for example, key_ExamTT_TotalMarks holds
     * "ExamTT_TotalMarks". Renaming a field without changing its key makes the two disagree.
     */
    public String key_ExamTT_ID="ExamTT_ID",key_ExamTT_School_ID="ExamTT_School_ID",key_ExamTT_Exam_ID="ExamTT_Exam_ID",key_ExamTT_Subject_ID="ExamTT_Subject_ID";
    public String key_ExamTT_Standard_ID="ExamTT_Standard_ID",key_ExamTT_Duration="ExamTT_Duration",key_ExamTT_TotalMarks="ExamTT_TotalMarks";
    public String key_ExamTT_RequiredMarks="ExamTT_RequiredMarks",key_ExamTT_SubjExamDate="ExamTT_SubjExamDate",key_ExamTT_Syllabus="ExamTT_Syllabus";
    public String key_ExamTT_Create_Date="ExamTT_Create_Date",key_ExamTT_Modified_Date="ExamTT_Modified_Date",key_School_Name="School_Name",key_Subject_Name="Subject_Name";
    public String key_Exam_ID="Exam_ID",key_Exam_School_ID="Exam_School_ID",key_Exam_Name="Exam_Name",key_Exam_Description="Exam_Description",key_Exam_StartDate="Exam_StartDate",key_Exam_EndDate="Exam_EndDate";
    public String key_Exam_Status="Exam_Status",key_Exam_Create_Date="Exam_Create_Date",key_Exam_Modified_Date="Exam_Modified_Date",key_Subjectexampaper_Papername="Subjectexampaper_Papername",key_Subjectexampaper_Syllabus="Subjectexampaper_Syllabus",key_Exam_Result="Exam_Result";


    /**
     * Unlike the other keys, this text contains spaces and matches no field name in the class.
     */
    public String key_Exam_time_table_Listing="Exam time table Listing";

    /**
     * All values are private Strings that start as null. Until a setter runs, the getters return
     * null and toString prints the text null for them.
     */
    private String ExamTT_ID, ExamTT_School_ID, ExamTT_Exam_ID, ExamTT_Subject_ID, ExamTT_Standard_ID, ExamTT_Duration, ExamTT_TotalMarks, ExamTT_RequiredMarks, ExamTT_SubjExamDate, ExamTT_Syllabus, ExamTT_Create_Date, ExamTT_Modified_Date, Exam_Modified_Date;

    private String School_Name, Subject_Name, Exam_ID, Exam_School_ID, Exam_Name, Exam_Description, Exam_StartDate, Exam_EndDate, Exam_Status, Exam_Create_Date;

    private String Subjectexampaper_Papername, Subjectexampaper_Syllabus;

    /**
     * Like every setter here, these paper accessors store the argument as given, null or empty
     * included, with no trimming or checks.
     */
    public String getSubjectexampaper_Papername() {
        return Subjectexampaper_Papername;
    }

    public void setSubjectexampaper_Papername(String subjectexampaper_Papername) {
        Subjectexampaper_Papername = subjectexampaper_Papername;
    }

    public String getSubjectexampaper_Syllabus() {
        return Subjectexampaper_Syllabus;
    }

    public void setSubjectexampaper_Syllabus(String subjectexampaper_Syllabus) {
        Subjectexampaper_Syllabus = subjectexampaper_Syllabus;
    }

    /**
     * It is declared apart from the other value fields but is still part of the object state, and
     * toString prints it last.
     */
    private String Exam_Result;

    /**
     * Builds the text by plain concatenation in a fixed order that differs from the declaration
     * order: Exam_Modified_Date comes after the paper fields. Each value is wrapped in single
     * quotes, and a null value becomes 'null', so an unset ExamTT_ID gives ExamTT_ID='null'. The
     * key_ strings are left out, and a value containing a quote is printed unescaped.
     */
    @Override
    public String toString() {
        return "ExamDetail{" +
                "ExamTT_ID='" + ExamTT_ID + '\'' +
                ", ExamTT_School_ID='" + ExamTT_School_ID + '\'' +
                ", ExamTT_Exam_ID='" + ExamTT_Exam_ID + '\'' +
                ", ExamTT_Subject_ID='" + ExamTT_Subject_ID + '\'' +
                ", ExamTT_Standard_ID='" + ExamTT_Standard_ID + '\'' +
                ", ExamTT_Duration='" + ExamTT_Duration + '\'' +
                ", ExamTT_TotalMarks='" + ExamTT_TotalMarks + '\'' +
                ", ExamTT_RequiredMarks='" + ExamTT_RequiredMarks + '\'' +
                ", ExamTT_SubjExamDate='" + ExamTT_SubjExamDate + '\'' +
                ", ExamTT_Syllabus='" + ExamTT_Syllabus + '\'' +
                ", ExamTT_Create_Date='" + ExamTT_Create_Date + '\'' +
                ", ExamTT_Modified_Date='" + ExamTT_Modified_Date + '\'' +
                ", School_Name='" + School_Name + '\'' +
                ", Subject_Name='" + Subject_Name + '\'' +
                ", Exam_ID='" + Exam_ID + '\'' +
                ", Exam_School_ID='" + Exam_School_ID + '\'' +
                ", Exam_Name='" + Exam_Name + '\'' +
                ", Exam_Description='" + Exam_Description + '\'' +
                ", Exam_StartDate='" + Exam_StartDate + '\'' +
                ", Exam_EndDate='" + Exam_EndDate + '\'' +
                ", Exam_Status='" + Exam_Status + '\'' +
                ", Exam_Create_Date='" + Exam_Create_Date + '\'' +
                ", Subjectexampaper_Papername='" + Subjectexampaper_Papername + '\'' +
                ", Subjectexampaper_Syllabus='" + Subjectexampaper_Syllabus + '\'' +
                ", Exam_Modified_Date='" + Exam_Modified_Date + '\'' +
                ", Exam_Result='" + Exam_Result + '\'' +
                '}';
    }

    public String getExamTT_ID() {
        return ExamTT_ID;
    }

    public void setExamTT_ID(String examTT_ID) {
        ExamTT_ID = examTT_ID;
    }

    public String getExamTT_School_ID() {
        return ExamTT_School_ID;
    }

    public void setExamTT_School_ID(String examTT_School_ID) {
        ExamTT_School_ID = examTT_School_ID;
    }

    public String getExamTT_Exam_ID() {
        return ExamTT_Exam_ID;
    }

    public void setExamTT_Exam_ID(String examTT_Exam_ID) {
        ExamTT_Exam_ID = examTT_Exam_ID;
    }

    public String getExamTT_Subject_ID() {
        return ExamTT_Subject_ID;
    }

    public void setExamTT_Subject_ID(String examTT_Subject_ID) {
        ExamTT_Subject_ID = examTT_Subject_ID;
    }

    public String getExamTT_Standard_ID() {
        return ExamTT_Standard_ID;
    }

    public void setExamTT_Standard_ID(String examTT_Standard_ID) {
        ExamTT_Standard_ID = examTT_Standard_ID;
    }

    /**
     * Duration is returned exactly as stored; this class imposes no unit or format.
     */
    public String getExamTT_Duration() {
        return ExamTT_Duration;
    }

    public void setExamTT_Duration(String examTT_Duration) {
        ExamTT_Duration = examTT_Duration;
    }

    /**
     * Marks come back as text, so comparing them directly orders them by characters:
     * "100".compareTo("40") is negative because '1' sorts before '4'. Parse both values to numbers
     * before checking a score against ExamTT_RequiredMarks.
     */
    public String getExamTT_TotalMarks() {
        return ExamTT_TotalMarks;
    }

    public void setExamTT_TotalMarks(String examTT_TotalMarks) {
        ExamTT_TotalMarks = examTT_TotalMarks;
    }

    public String getExamTT_RequiredMarks() {
        return ExamTT_RequiredMarks;
    }

    public void setExamTT_RequiredMarks(String examTT_RequiredMarks) {
        ExamTT_RequiredMarks = examTT_RequiredMarks;
    }

    /**
     * The subject exam date is opaque text; nothing here parses it or checks it against
     * Exam_StartDate or Exam_EndDate.
     */
    public String getExamTT_SubjExamDate() {
        return ExamTT_SubjExamDate;
    }

    public void setExamTT_SubjExamDate(String examTT_SubjExamDate) {
        ExamTT_SubjExamDate = examTT_SubjExamDate;
    }

    public String getExamTT_Syllabus() {
        return ExamTT_Syllabus;
    }

    public void setExamTT_Syllabus(String examTT_Syllabus) {
        ExamTT_Syllabus = examTT_Syllabus;
    }

    public String getExamTT_Create_Date() {
        return ExamTT_Create_Date;
    }

    public void setExamTT_Create_Date(String examTT_Create_Date) {
        ExamTT_Create_Date = examTT_Create_Date;
    }

    public String getExamTT_Modified_Date() {
        return ExamTT_Modified_Date;
    }

    public void setExamTT_Modified_Date(String examTT_Modified_Date) {
        ExamTT_Modified_Date = examTT_Modified_Date;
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

    /**
     * Exam_ID and ExamTT_Exam_ID are separate fields with separate setters, so setting one leaves
     * the other unchanged.
     */
    public String getExam_ID() {
        return Exam_ID;
    }

    public void setExam_ID(String exam_ID) {
        Exam_ID = exam_ID;
    }

    public String getExam_School_ID() {
        return Exam_School_ID;
    }

    public void setExam_School_ID(String exam_School_ID) {
        Exam_School_ID = exam_School_ID;
    }

    public String getExam_Name() {
        return Exam_Name;
    }

    public void setExam_Name(String exam_Name) {
        Exam_Name = exam_Name;
    }

    public String getExam_Description() {
        return Exam_Description;
    }

    public void setExam_Description(String exam_Description) {
        Exam_Description = exam_Description;
    }

    public String getExam_StartDate() {
        return Exam_StartDate;
    }

    /**
     * Start and end dates are set independently, so no rule keeps the start before the end. A
     * caller that needs that order must parse both and compare them itself.
     */
    public void setExam_StartDate(String exam_StartDate) {
        Exam_StartDate = exam_StartDate;
    }

    public String getExam_EndDate() {
        return Exam_EndDate;
    }

    public void setExam_EndDate(String exam_EndDate) {
        Exam_EndDate = exam_EndDate;
    }

    /**
     * Status is free text; the class defines no allowed values.
     */
    public String getExam_Status() {
        return Exam_Status;
    }

    public void setExam_Status(String exam_Status) {
        Exam_Status = exam_Status;
    }

    public String getExam_Create_Date() {
        return Exam_Create_Date;
    }

    public void setExam_Create_Date(String exam_Create_Date) {
        Exam_Create_Date = exam_Create_Date;
    }

    public String getExam_Modified_Date() {
        return Exam_Modified_Date;
    }

    public void setExam_Modified_Date(String exam_Modified_Date) {
        Exam_Modified_Date = exam_Modified_Date;
    }

    public String getExam_Result() {
        return Exam_Result;
    }

    public void setExam_Result(String exam_Result) {
        Exam_Result = exam_Result;
    }
}
