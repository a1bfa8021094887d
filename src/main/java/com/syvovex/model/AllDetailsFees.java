/*
 * Holds one student's fee summary: school, standard and class labels, the student's names and roll
 * number, three fee amounts and a list of FeesTypeModelNew entries. Each field is public and also
 * has a getter and setter, so direct writes and setter calls change the same storage. No method
 * computes anything, so the caller must set values such as the paid and pending amounts.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class AllDetailsFees {
    public String School_Image;

    public String getSchool_Image() { return School_Image; }
    public void setSchool_Image(String school_Image) { School_Image = school_Image; }

    public String Standard_Name;

    public String getStandard_Name() { return Standard_Name; }
    public void setStandard_Name(String standard_Name) { Standard_Name = standard_Name; }

    public String Class_Name;

    public String getClass_Name() { return Class_Name; }
    public void setClass_Name(String class_Name) { Class_Name = class_Name; }

    public String Student_Standard_ID;

    public String getStudent_Standard_ID() { return Student_Standard_ID; }
    public void setStudent_Standard_ID(String student_Standard_ID) { Student_Standard_ID = student_Standard_ID; }

    public String Student_RollNo;

    public String getStudent_RollNo() { return Student_RollNo; }
    public void setStudent_RollNo(String student_RollNo) { Student_RollNo = student_RollNo; }


    public String School_Name;

    public String getSchool_Name() { return School_Name; }
    public void setSchool_Name(String school_Name) { School_Name = school_Name; }

    public String Student_FName;

    public String getStudent_FName() { return Student_FName; }
    public void setStudent_FName(String student_FName) { Student_FName = student_FName; }

    public String Student_MName;

    public String getStudent_MName() { return Student_MName; }
    public void setStudent_MName(String student_MName) { Student_MName = student_MName; }

    public String Student_LName;

    public String getStudent_LName() { return Student_LName; }
    public void setStudent_LName(String student_LName) { Student_LName = student_LName; }

    /**
     * Only the total is an int, so an unset total reads as 0. The paid and pending amounts stay as
     * strings that default to null and must be parsed before any arithmetic with the total.
     */
    public int totalfees;

    public int getTotalfees() { return totalfees; }
    public void setTotalfees(int totalfees) { this.totalfees = totalfees; }

    public String totalfeespaid;

    public String getTotalfeespaid() { return totalfeespaid; }
    public void setTotalfeespaid(String totalfeespaid) { this.totalfeespaid = totalfeespaid; }

    public String totalfeespending;

    public String getTotalfeespending() { return totalfeespending; }
    public void setTotalfeespending(String totalfeespending) { this.totalfeespending = totalfeespending; }

    /**
     * Package-private, unlike the other fields; the getter returns this same list object, so
     * changes made through it show up here.
     */
    ArrayList<FeesTypeModelNew> FeesType;

    public ArrayList<FeesTypeModelNew> getFeesType() { return FeesType; }
    public void setFeesType(ArrayList<FeesTypeModelNew> feesType) { FeesType = feesType; }

}
