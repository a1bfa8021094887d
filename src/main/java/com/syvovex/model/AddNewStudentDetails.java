/*
 * Holds one StudentDetails and one SchoolDetails object together; both fields are package-private
 * and start null.
 */
package com.syvovex.model;

public class AddNewStudentDetails {

    StudentDetails studentsdetails;

    SchoolDetails Schooldetails;

    public StudentDetails getStudentsdetails() {
        return studentsdetails;
    }

    public void setStudentsdetails(StudentDetails studentsdetails) {
        this.studentsdetails = studentsdetails;
    }

    public SchoolDetails getSchooldetails() {
        return Schooldetails;
    }

    /**
     * The parameter shadows the same-named field, so this. is needed to assign the field.
     */
    public void setSchooldetails(SchoolDetails Schooldetails) {
        this.Schooldetails = Schooldetails;
    }
}
