package com.syvovex.model;

import java.util.ArrayList;

/**
 * Holds one student's result summary plus its per-exam rows. Every scalar is a String and stays
 * null until set, so nothing here parses names, roll numbers or percentages.
 */
public class ResultDetail {

  public String key_otherdetails = "otherdetails";
  public String key_School_Name = "School_Name";
  public String key_School_Image = "School_Image";
  public String key_Student_FName = "Student_FName";
  public String key_Student_MName = "Student_MName";
  public String key_Student_LName = "Student_LName";
  public String key_Student_RollNo = "Student_RollNo";
  public String key_Student_House = "Student_House";
  public String key_Class_Name = "Class_Name";
  public String key_Standard_Name = "Standard_Name";
  public String key_Exam_HeadMaster_Remark_Remark = "Exam_HeadMaster_Remark_Remark";
  public String key_Student_Result = "Student_Result";
  public String key_PassStatus = "PassStatus";
  /**
   * This field is package-private, unlike the other data fields, so classes in this package can
   * read or replace it without the accessors. It stays null until set, so callers must check it
   * before iterating.
   */
  ArrayList<ResultExam> arrayList_resultExam;
  private String PassStatus;
  private String School_Name;
  /**
   * Stored as text only. Nothing in this class computes it from the exam rows or checks it against
   * them, so the two can disagree.
   */
  private String totalpercentage;
  private String School_Image;
  private String Student_FName;
  private String Student_MName;
  private String Student_LName;
  private String Student_RollNo;
  private String Student_House;
  private String Class_Name;
  private String Standard_Name;
  private String Exam_HeadMaster_Remark_Remark;
  private String Student_Result;
  /**
   * Declared after the data fields, but it is an ordinary instance key like the others above.
   */
  public String key_totalpercentage = "totalpercentage";

  /**
   * @return the PassStatus
   */
  public String getPassStatus() {
    return PassStatus;
  }

  /**
   * @param PassStatus the PassStatus to set
   */
  public void setPassStatus(String PassStatus) {
    this.PassStatus = PassStatus;
  }

  /**
   * @return the totalpercentage
   */
  public String getTotalpercentage() {
    return totalpercentage;
  }

  /**
   * @param totalpercentage the totalpercentage to set
   */
  public void setTotalpercentage(String totalpercentage) {
    this.totalpercentage = totalpercentage;
  }

  /**
   * @return the Exam_HeadMaster_Remark_Remark
   */
  public String getExam_HeadMaster_Remark_Remark() {
    return Exam_HeadMaster_Remark_Remark;
  }

  /**
   * @param Exam_HeadMaster_Remark_Remark the Exam_HeadMaster_Remark_Remark to set
   */
  public void setExam_HeadMaster_Remark_Remark(String Exam_HeadMaster_Remark_Remark) {
    this.Exam_HeadMaster_Remark_Remark = Exam_HeadMaster_Remark_Remark;
  }

  /**
   * @return the Standard_Name
   */
  public String getStandard_Name() {
    return Standard_Name;
  }

  /**
   * @param Standard_Name the Standard_Name to set
   */
  public void setStandard_Name(String Standard_Name) {
    this.Standard_Name = Standard_Name;
  }

  /**
   * @return the Class_Name
   */
  public String getClass_Name() {
    return Class_Name;
  }

  /**
   * @param Class_Name the Class_Name to set
   */
  public void setClass_Name(String Class_Name) {
    this.Class_Name = Class_Name;
  }

  /**
   * @return the Student_House
   */
  public String getStudent_House() {
    return Student_House;
  }

  /**
   * @param Student_House the Student_House to set
   */
  public void setStudent_House(String Student_House) {
    this.Student_House = Student_House;
  }

  /**
   * @return the Student_RollNo
   */
  public String getStudent_RollNo() {
    return Student_RollNo;
  }

  /**
   * @param Student_RollNo the Student_RollNo to set
   */
  public void setStudent_RollNo(String Student_RollNo) {
    this.Student_RollNo = Student_RollNo;
  }

  /**
   * @return the Student_LName
   */
  public String getStudent_LName() {
    return Student_LName;
  }

  /**
   * @param Student_LName the Student_LName to set
   */
  public void setStudent_LName(String Student_LName) {
    this.Student_LName = Student_LName;
  }

  /**
   * @return the Student_MName
   */
  public String getStudent_MName() {
    return Student_MName;
  }

  /**
   * @param Student_MName the Student_MName to set
   */
  public void setStudent_MName(String Student_MName) {
    this.Student_MName = Student_MName;
  }

  /**
   * @return the Student_FName
   */
  public String getStudent_FName() {
    return Student_FName;
  }

  /**
   * @param Student_FName the Student_FName to set
   */
  public void setStudent_FName(String Student_FName) {
    this.Student_FName = Student_FName;
  }

  /**
   * @return the School_Image
   */
  public String getSchool_Image() {
    return School_Image;
  }

  /**
   * @param School_Image the School_Image to set
   */
  public void setSchool_Image(String School_Image) {
    this.School_Image = School_Image;
  }

  /**
   * @return the School_Name
   */
  public String getSchool_Name() {
    return School_Name;
  }

  /**
   * @param School_Name the School_Name to set
   */
  public void setSchool_Name(String School_Name) {
    this.School_Name = School_Name;
  }

  /**
   * @return the arrayList_resultExam
   */
  public ArrayList<ResultExam> getArrayList_resultExam() {
    // Returns the stored list itself, not a copy. Adding or removing items through the returned
    // list changes this object's rows.
    return arrayList_resultExam;
  }

  /**
   * @param arrayList_resultExam the arrayList_resultExam to set
   */
  public void setArrayList_resultExam(ArrayList<ResultExam> arrayList_resultExam) {
    // Keeps the given reference rather than copying it, so later changes to the caller's list show
    // through here. Null is accepted and replaces any earlier list.
    this.arrayList_resultExam = arrayList_resultExam;
  }

  /**
   * @return the Student_Result
   */
  public String getStudent_Result() {
    return Student_Result;
  }

  /**
   * @param Student_Result the Student_Result to set
   */
  public void setStudent_Result(String Student_Result) {
    this.Student_Result = Student_Result;
  }
}
