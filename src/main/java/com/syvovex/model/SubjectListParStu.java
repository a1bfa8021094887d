/*
 * Models a reply carrying an int result code, a message, a date string and a list of per-subject
 * attendance entries. Each entry is a nested Studentdetails object holding a subject ID, a subject
 * name and a status.
 */
package com.syvovex.model;

import java.util.List;

public class SubjectListParStu {

    private int result;
    private String message;
    /**
     * Named Date but typed String; java.util.Date is not imported, so the name causes no clash.
     */
    private String Date;
    private List<Studentdetails> studentdetails;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return Date;
    }

    /**
     * The parameter shares the field's name, so this.Date is what makes the assignment reach the
     * field.
     */
    public void setDate(String Date) {
        this.Date = Date;
    }

    public List<Studentdetails> getStudentdetails() {
        return studentdetails;
    }

    public void setStudentdetails(List<Studentdetails> studentdetails) {
        this.studentdetails = studentdetails;
    }

    public static class Studentdetails {

        private String Subject_ID;
        private String Subject_Name;
        private String attendance_status;

        public String getSubject_ID() {
            return Subject_ID;
        }

        public void setSubject_ID(String Subject_ID) {
            this.Subject_ID = Subject_ID;
        }

        public String getSubject_Name() {
            return Subject_Name;
        }

        public void setSubject_Name(String Subject_Name) {
            this.Subject_Name = Subject_Name;
        }

        public String getAttendance_status() {
            return attendance_status;
        }

        public void setAttendance_status(String attendance_status) {
            this.attendance_status = attendance_status;
        }
    }
}
