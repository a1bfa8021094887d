package com.syvovex.model;

/**
 * One subject row of an exam result. Marks, totals, grades and remarks are all Strings, so no
 * arithmetic or range check happens here. A value such as "abc" for marks is kept as is, and every
 * field starts null until set.
 */
public class ResultExam {

    /**
     * This key contains a space, unlike the underscore-joined keys below, so lookups must use it
     * exactly as written.
     */
    public String key_Exam_Result = "Exam Result";
    public String key_Res_ID = "Res_ID";
    public String key_Res_School_ID = "Res_School_ID";
    public String key_Res_Exam_ID = "Res_Exam_ID";
    public String key_Res_Subject_ID = "Res_Subject_ID";
    public String key_Res_Student_ID = "Res_Student_ID";
    public String key_Res_Marks = "Res_Marks";
    public String key_Res_TeachersRemark = "Res_TeachersRemark";
    public String key_Res_Notebook = "Res_Notebook";
    public String key_Res_PNPTest = "Res_PNPTest";
    /**
     * The Java name has an underscore that the string value lacks. The key is
     * "Res_MultiAssesment", matching the private field, not the spelling used by the accessor
     * pair.
     */
    public String key_Res_Multi_Assesment = "Res_MultiAssesment";
    public String key_Res_Subenrichment = "Res_Subenrichment";
    /**
     * The Java name ends in an extra "t" that the string value does not have. Match on the value
     * "Res_Halfyearexam", which is also the field name.
     */
    public String key_Res_Halfyearexamt = "Res_Halfyearexam";
    public String key_Res_Workeducation = "Res_Workeducation";
    public String key_Res_Arteducation = "Res_Arteducation";
    public String key_Res_Healthandphysicaleducation = "Res_Healthandphysicaleducation";
    public String key_Res_Discipline = "Res_Discipline";
    public String key_Subject_Name = "Subject_Name";
    public String key_Subjectexampaper_Papername = "Subjectexampaper_Papername";
    /**
     * Total and required marks are held as text. Comparing them as Strings orders "9" after "10",
     * so they need parsing before any numeric comparison.
     */
    public String key_ExamTT_TotalMarks = "ExamTT_TotalMarks";
    public String key_ExamTT_RequiredMarks = "ExamTT_RequiredMarks";
    public String key_Exam_Grade_Grade = "Exam_Grade_Grade";
    public String key_Teacher_Name = "Teacher_Name";
    private String Res_ID;
    private String Res_School_ID;
    private String Res_Exam_ID;
    private String Res_Subject_ID;

    /**
     * @return the Subjectexampaper_Papername
     */
    public String getSubjectexampaper_Papername() {
        return Subjectexampaper_Papername;
    }

    /**
     * @param Subjectexampaper_Papername the Subjectexampaper_Papername to set
     */
    public void setSubjectexampaper_Papername(String Subjectexampaper_Papername) {
        this.Subjectexampaper_Papername = Subjectexampaper_Papername;
    }

    /**
     * @return the Exam_Grade_Grade
     */
    public String getExam_Grade_Grade() {
        return Exam_Grade_Grade;
    }

    /**
     * @param Exam_Grade_Grade the Exam_Grade_Grade to set
     */
    public void setExam_Grade_Grade(String Exam_Grade_Grade) {
        this.Exam_Grade_Grade = Exam_Grade_Grade;
    }

    /**
     * @return the ExamTT_RequiredMarks
     */
    public String getExamTT_RequiredMarks() {
        return ExamTT_RequiredMarks;
    }

    /**
     * @param ExamTT_RequiredMarks the ExamTT_RequiredMarks to set
     */
    public void setExamTT_RequiredMarks(String ExamTT_RequiredMarks) {
        this.ExamTT_RequiredMarks = ExamTT_RequiredMarks;
    }

    /**
     * @return the ExamTT_TotalMarks
     */
    public String getExamTT_TotalMarks() {
        return ExamTT_TotalMarks;
    }

    /**
     * @param ExamTT_TotalMarks the ExamTT_TotalMarks to set
     */
    public void setExamTT_TotalMarks(String ExamTT_TotalMarks) {
        this.ExamTT_TotalMarks = ExamTT_TotalMarks;
    }
    /**
     * Fields declared between or after the accessors still work, because Java instance fields are
     * in scope throughout the class whatever their order.
     */
    private String ExamTT_RequiredMarks;
    private String ExamTT_TotalMarks;
    private String Exam_Grade_Grade;

    /**
     * @return the Subject_Name
     */
    public String getSubject_Name() {
        return Subject_Name;
    }

    /**
     * @param Subject_Name the Subject_Name to set
     */
    public void setSubject_Name(String Subject_Name) {
        this.Subject_Name = Subject_Name;
    }
    private String Subjectexampaper_Papername;
    private String Subject_Name;
    private String Res_Student_ID;
    private String Res_Marks;
    private String Res_TeachersRemark;
    private String Res_Notebook;
    private String Res_PNPTest;
    private String Res_MultiAssesment;
    private String Res_Subenrichment;
    private String Res_Halfyearexam;
    private String Res_Workeducation;
    private String Res_Arteducation;
    private String Res_Healthandphysicaleducation;
    private String Res_Discipline;
    private String Teacher_Name;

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
     * @return the Res_Discipline
     */
    public String getRes_Discipline() {
        return Res_Discipline;
    }

    /**
     * @param Res_Discipline the Res_Discipline to set
     */
    public void setRes_Discipline(String Res_Discipline) {
        this.Res_Discipline = Res_Discipline;
    }

    /**
     * @return the Res_Healthandphysicaleducation
     */
    public String getRes_Healthandphysicaleducation() {
        return Res_Healthandphysicaleducation;
    }

    /**
     * @param Res_Healthandphysicaleducation the
     * Res_Healthandphysicaleducation to set
     */
    public void setRes_Healthandphysicaleducation(String Res_Healthandphysicaleducation) {
        this.Res_Healthandphysicaleducation = Res_Healthandphysicaleducation;
    }

    /**
     * @return the Res_Arteducation
     */
    public String getRes_Arteducation() {
        return Res_Arteducation;
    }

    /**
     * @param Res_Arteducation the Res_Arteducation to set
     */
    public void setRes_Arteducation(String Res_Arteducation) {
        this.Res_Arteducation = Res_Arteducation;
    }

    /**
     * @return the Res_Workeducation
     */
    public String getRes_Workeducation() {
        return Res_Workeducation;
    }

    /**
     * @param Res_Workeducation the Res_Workeducation to set
     */
    public void setRes_Workeducation(String Res_Workeducation) {
        this.Res_Workeducation = Res_Workeducation;
    }

    /**
     * @return the Res_Halfyearexam
     */
    public String getRes_Halfyearexam() {
        return Res_Halfyearexam;
    }

    /**
     * @param Res_Halfyearexam the Res_Halfyearexam to set
     */
    public void setRes_Halfyearexam(String Res_Halfyearexam) {
        this.Res_Halfyearexam = Res_Halfyearexam;
    }

    /**
     * @return the Res_Subenrichment
     */
    public String getRes_Subenrichment() {
        return Res_Subenrichment;
    }

    /**
     * @param Res_Subenrichment the Res_Subenrichment to set
     */
    public void setRes_Subenrichment(String Res_Subenrichment) {
        this.Res_Subenrichment = Res_Subenrichment;
    }

    /**
     * @return the Res_Multi_Assesment
     */
    public String getRes_Multi_Assesment() {
        // Reads the field Res_MultiAssesment, while the accessor pair uses the underscored
        // spelling Res_Multi_Assesment. Anything that pairs accessors with fields by name will not
        // match these two.
        return Res_MultiAssesment;
    }

    /**
     * @param Res_Multi_Assesment the Res_Multi_Assesment to set
     */
    public void setRes_Multi_Assesment(String Res_Multi_Assesment) {
        // Writes the same field the getter above reads, despite the differing spelling of the
        // parameter and accessor name.
        this.Res_MultiAssesment = Res_Multi_Assesment;
    }

    /**
     * @return the Res_PNPTest
     */
    public String getRes_PNPTest() {
        return Res_PNPTest;
    }

    /**
     * @param Res_PNPTest the Res_PNPTest to set
     */
    public void setRes_PNPTest(String Res_PNPTest) {
        this.Res_PNPTest = Res_PNPTest;
    }

    /**
     * @return the Res_Notebook
     */
    public String getRes_Notebook() {
        return Res_Notebook;
    }

    /**
     * @param Res_Notebook the Res_Notebook to set
     */
    public void setRes_Notebook(String Res_Notebook) {
        this.Res_Notebook = Res_Notebook;
    }

    /**
     * @return the Res_TeachersRemark
     */
    public String getRes_TeachersRemark() {
        return Res_TeachersRemark;
    }

    /**
     * @param Res_TeachersRemark the Res_TeachersRemark to set
     */
    public void setRes_TeachersRemark(String Res_TeachersRemark) {
        this.Res_TeachersRemark = Res_TeachersRemark;
    }

    /**
     * @return the Res_Marks
     */
    public String getRes_Marks() {
        return Res_Marks;
    }

    /**
     * @param Res_Marks the Res_Marks to set
     */
    public void setRes_Marks(String Res_Marks) {
        this.Res_Marks = Res_Marks;
    }

    /**
     * @return the Res_Student_ID
     */
    public String getRes_Student_ID() {
        return Res_Student_ID;
    }

    /**
     * @param Res_Student_ID the Res_Student_ID to set
     */
    public void setRes_Student_ID(String Res_Student_ID) {
        this.Res_Student_ID = Res_Student_ID;
    }

    /**
     * @return the Res_Subject_ID
     */
    public String getRes_Subject_ID() {
        return Res_Subject_ID;
    }

    /**
     * @param Res_Subject_ID the Res_Subject_ID to set
     */
    public void setRes_Subject_ID(String Res_Subject_ID) {
        this.Res_Subject_ID = Res_Subject_ID;
    }

    /**
     * @return the Res_Exam_ID
     */
    public String getRes_Exam_ID() {
        return Res_Exam_ID;
    }

    /**
     * @param Res_Exam_ID the Res_Exam_ID to set
     */
    public void setRes_Exam_ID(String Res_Exam_ID) {
        this.Res_Exam_ID = Res_Exam_ID;
    }

    /**
     * @return the Res_School_ID
     */
    public String getRes_School_ID() {
        return Res_School_ID;
    }

    /**
     * @param Res_School_ID the Res_School_ID to set
     */
    public void setRes_School_ID(String Res_School_ID) {
        this.Res_School_ID = Res_School_ID;
    }

    /**
     * @return the Res_ID
     */
    public String getRes_ID() {
        return Res_ID;
    }

    /**
     * @param Res_ID the Res_ID to set
     */
    public void setRes_ID(String Res_ID) {
        this.Res_ID = Res_ID;
    }
}
