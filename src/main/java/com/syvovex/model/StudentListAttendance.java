/*
 * Holds one student's row for an attendance list: roll number, name, attendance detail, fee-due
 * status and ID. Each is a public String that callers can reach directly or through its getter and
 * setter, and both routes use the same storage. Static constants spell the matching field names.
 */
package com.syvovex.model;

public class StudentListAttendance {

    /**
     * Static, so one copy is shared by every instance. This first value names no field of the
     * class, while the other five match a field name letter for letter, case included.
     */
    public static String key_studentdetails = "studentdetails";
    public static String key_Student_RollNo = "Student_RollNo";
    public static String key_Student_Name = "Student_Name";
    public static String key_Att_Detail = "Att_Detail";
    public static String key_Att_Feesduestatus = "Att_Feesduestatus";
    public static String key_Student_ID = "Student_ID";

    public String Student_RollNo;
    public String Student_Name;
    public String Att_Detail;
    public String Att_Feesduestatus;
    public String getAtt_Feesduestatus() {
        return Att_Feesduestatus;
    }

    public void setAtt_Feesduestatus(String att_Feesduestatus) {
        Att_Feesduestatus = att_Feesduestatus;
    }


    public String getStudent_RollNo() {
        return Student_RollNo;
    }

    public void setStudent_RollNo(String student_RollNo) {
        Student_RollNo = student_RollNo;
    }

    public String getStudent_Name() {
        return Student_Name;
    }

    public void setStudent_Name(String student_Name) {
        Student_Name = student_Name;
    }

    public String getAtt_Detail() {
        return Att_Detail;
    }

    public void setAtt_Detail(String att_Detail) {
        Att_Detail = att_Detail;
    }

    public String getStudent_ID() {
        return Student_ID;
    }

    public void setStudent_ID(String student_ID) {
        Student_ID = student_ID;
    }

    /**
     * Declared after its accessors, which Java allows. Like the other fields, it stays null until
     * it is assigned.
     */
    public String Student_ID;

}
