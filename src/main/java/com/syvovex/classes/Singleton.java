/*
 * Holds one process-wide store for the logged-in session: the login type, the fetched student list
 * with its nested parent, teacher, school and employee records, and selections such as the exam
 * and student index. getInstance creates the store lazily and clearInstance drops it, so the next
 * getInstance starts again with default values. Many getters read from the first element of
 * arrayList_Students, so setArrayList_Students must run before them. getLoginId, getSchool_Id and
 * getSchoolName also branch on loginType, so setLoginType should be called before those.
 */
package com.syvovex.classes;

import android.util.Log;

import com.syvovex.model.EmployeeDrawerDetails;
import com.syvovex.model.ModuleList;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherDetails;
import com.syvovex.model.TeacherDrawerDetails;
import com.syvovex.utility.Constant;

import java.util.ArrayList;

public class Singleton {

    /**
     * Stays null until the first getInstance call, and becomes null again after clearInstance.
     */
    private static Singleton mInstance = null;
    /**
     * Position within the first Students entry's student list, defaulting to 0; getSelectedStudent
     * and the student branch of getLoginId both read it.
     */
    int studentIndex;
    ArrayList<ParentDetails> parentDetailses;
    ArrayList<Students> arrayList_Students;
    /**
     * Starts empty, so the equalsIgnoreCase checks match no login type until setLoginType runs.
     */
    String loginType = "";
    EmployeeDrawerDetails employeeDrawerDetails;
    TeacherDrawerDetails teacherDrawerDetails;
    StudentDetails studentDetails;
    TeacherDetails teacherDetails;
    ParentDetails parentDetails;
    SchoolDetails schoolDetails;
    /**
     * Kept as text starting at "0"; setNotificationCount replaces it without parsing.
     */
    String notifCount = "0";
    String School_Id, SchoolName, examId, cbscExamType, examType;
    ModuleList moduleLists;


    /**
     * Builds the store on first use; every later call returns the same object until clearInstance
     * runs.
     */
    public static Singleton getInstance() {
        if (mInstance == null) {
            mInstance = new Singleton();
            Log.d("TAG", "CREATE NEW INSTANCE");
        }

        return mInstance;
    }

    /**
     * Method to clear instance of singleton class.
     */
    public static void clearInstance() {
        Log.d("TAG", "CLEAR INSTANCE");
        // The dropped object's fields are left as they were; the next getInstance builds a new
        // object with default values.
        mInstance = null;
    }

    public ArrayList<ParentDetails> getParentDetailses() {
        return parentDetailses;
    }

    public void setParentDetailses(ArrayList<ParentDetails> parentDetailses) {
        this.parentDetailses = parentDetailses;
    }

    public ArrayList<Students> getArrayList_Students() {
        return arrayList_Students;
    }

    public void setArrayList_Students(ArrayList<Students> arrayList_Students) {
        this.arrayList_Students = arrayList_Students;
    }

    public int getStudentIndex() {
        return studentIndex;
    }

    public void setStudentIndex(int studentIndex) {
        this.studentIndex = studentIndex;
    }

    public String getNotificationCount() {
        return notifCount;
    }

    public void setNotificationCount(String notifCount) {
        this.notifCount = notifCount;
    }

    public StudentDetails getSelectedStudent() {
        // Indexes into the first Students entry's student list, so a studentIndex of 2 returns the
        // third student; the result is cached in studentDetails before it is returned.
        studentDetails = arrayList_Students.get(0).getArrayListStudents().get(getStudentIndex());
        return studentDetails;
    }

    public ParentDetails getParentDetails() {
        return parentDetails;
    }


    public TeacherDetails getTeacherDetails() {
        teacherDetails = arrayList_Students.get(0).getTeacherDetails();
        return teacherDetails;
    }

    public void setParentDetails(ParentDetails parentDetail) {
        // Copies the parent record from the first Students entry into parentDetails.
        this.parentDetails = arrayList_Students.get(0).getParentDetails();
    }


    public SchoolDetails getSchool() {
        schoolDetails = arrayList_Students.get(0).getSchoolDetails();
        return schoolDetails;
    }


    /**
     * Stores the given record directly for callers that have not loaded a student list;
     * getParentDetails reads the same field.
     */
    public void setParentDetails_WithOut_Array(ParentDetails parentDetails) {
        this.parentDetails = parentDetails;
    }

    public ParentDetails getParentDetails_WithOut_Array() {
        return this.parentDetails;
    }

    public String getLoginId() {
        // "1" is returned when loginType matches none of the five checked types, including the
        // empty default.
        String loginId = "1";

        // Each branch reads the id from the matching nested record of the first Students entry;
        // employee and principal logins both use the employee record.
        if (getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            loginId = arrayList_Students.get(0).getParentDetails().getParent_ID();
        } else if (getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            loginId = arrayList_Students.get(0).getTeacherDetails().getTeacher_ID();
        } else if (getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            loginId = arrayList_Students.get(0).getArrayListStudents().get(getStudentIndex()).getStudent_ID();
        } else if (getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
            loginId = arrayList_Students.get(0).getEmployeeDetail().getEmployee_ID();
        } else if (getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
            loginId = arrayList_Students.get(0).getEmployeeDetail().getEmployee_ID();
        }


        return loginId;
    }


    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getSchool_Id() {

        // Reads through mInstance rather than this. Parent and student logins take the id from the
        // school record, and teachers take it from the teacher record. Any other login type
        // returns the previously cached School_Id, which is null if it was never set.
        if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            School_Id = mInstance.getSchool().getSchool_ID();
        } else if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            School_Id = mInstance.getTeacherDetails().getTeacher_School_ID();
        } else if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            School_Id = mInstance.getSchool().getSchool_ID();
        }

        return School_Id;
    }

    public String getSchoolName() {

        // Follows the same branching as getSchool_Id; any other login type returns the previous
        // SchoolName value.
        if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            SchoolName = mInstance.getSchool().getSchool_Name();
        } else if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            SchoolName = mInstance.getTeacherDetails().getSchool_Name();
        } else if (mInstance.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            SchoolName = mInstance.getSchool().getSchool_Name();
        }
        return SchoolName;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getCBSCExamType() {
        return cbscExamType;
    }

    public void setCBSCExamType(String cbscExamType) {
        this.cbscExamType = cbscExamType;
    }

    public ModuleList getModuleLists() {
        return moduleLists;
    }

    public void setModuleLists(ModuleList moduleLists) {
        this.moduleLists = moduleLists;
    }

    public TeacherDrawerDetails getTeacherDrawerDetails() {
        return teacherDrawerDetails;
    }

    public void setTeacherDrawerDetails(TeacherDrawerDetails teacherDrawerDetails) {
        this.teacherDrawerDetails = teacherDrawerDetails;
    }

    public EmployeeDrawerDetails getEmployeeDrawerDetails() {
        return employeeDrawerDetails;
    }

    public void setEmployeeDrawerDetails(EmployeeDrawerDetails employeeDrawerDetails) {
        this.employeeDrawerDetails = employeeDrawerDetails;
    }


}
