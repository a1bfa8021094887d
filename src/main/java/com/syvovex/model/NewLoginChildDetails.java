/*
 * Pairs one StudentDetails with one SchoolDetails; both package-private fields start null and stay
 * null until their setters run.
 */
package com.syvovex.model;

public class NewLoginChildDetails {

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

    public void setSchooldetails(SchoolDetails schooldetails) {
        this.Schooldetails = schooldetails;
    }

}
