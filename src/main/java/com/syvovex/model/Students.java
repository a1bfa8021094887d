/*
 * Groups school, student, teacher, employee and parent detail objects, plus a list of student
 * details, in one object. Each slot is package-private, starts null and is filled only by its
 * setter, with no check that the slots agree.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class Students {

    /**
     * Nothing forces any slot to be filled, so a caller may find some of them null while others
     * are set.
     */
    SchoolDetails schoolDetails;
    StudentDetails studentDetails;
    TeacherDetails teacherDetails;
    EmployeeDetail employeeDetail;
    public EmployeeDetail getEmployeeDetail() {
        return employeeDetail;
    }

    public void setEmployeeDetail(EmployeeDetail employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    public TeacherDetails getTeacherDetails() {
        return teacherDetails;
    }

    public void setTeacherDetails(TeacherDetails teacherDetails) {
        this.teacherDetails = teacherDetails;
    }

    ParentDetails parentDetails;

    public StudentDetails getStudentDetails() {
        return studentDetails;
    }

    public void setStudentDetails(StudentDetails studentDetails) {
        this.studentDetails = studentDetails;
    }

    public SchoolDetails getSchoolDetails() {
        return schoolDetails;
    }

    public void setSchoolDetails(SchoolDetails schoolDetails) {
        this.schoolDetails = schoolDetails;
    }

    public ParentDetails getParentDetails() {
        return parentDetails;
    }

    public void setParentDetails(ParentDetails parentDetails) {
        this.parentDetails = parentDetails;
    }

    /**
     * Separate from studentDetails above: the single object and the list are set independently.
     * The list is stored by reference, so later edits by the caller show through.
     */
    ArrayList<StudentDetails> arrayListStudents;

    public ArrayList<StudentDetails> getArrayListStudents() {
        return arrayListStudents;
    }

    public void setArrayListStudents(ArrayList<StudentDetails> arrayListStudents) {
        this.arrayListStudents = arrayListStudents;
    }


}
