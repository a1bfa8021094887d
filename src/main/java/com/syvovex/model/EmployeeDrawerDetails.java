/*
 * Maps a JSON reply through Gson annotations into a result code, a message and a list of Details
 * records. Each record holds an employee category ID, a module ID, an employee type and one string
 * per module. Gson fills the fields straight from the JSON keys named in @SerializedName, and the
 * getters and setters only pass those values through.
 */
package com.syvovex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeDrawerDetails {

    @SerializedName("details")
    @Expose
    private List<Details> details;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A primitive int, so if the JSON has no "result" key it stays 0 rather than null.
     */
    @SerializedName("result")
    @Expose
    private int result;

    /**
     * Returns the list Gson built, or null if the reply had no "details" key and setDetails was
     * never called.
     */
    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static, so Gson can create it without an enclosing EmployeeDrawerDetails instance. It has
     * only the implicit no-argument constructor.
     */
    public static class Details {

        /**
         * Because the JSON key is fixed by the annotation, renaming a field or its accessor here
         * leaves parsing unchanged. Editing the annotation string changes which key is read.
         */
        @SerializedName("Employee_Category_ID")
        @Expose
        private String Employee_Category_ID;
        @SerializedName("Employeemodule_ID")
        @Expose
        private String Employeemodule_ID;
        @SerializedName("Employee_Type")
        @Expose
        private String Employee_Type;
        @SerializedName("Employeemodule_Report")
        @Expose
        private String Employeemodule_Report;
        @SerializedName("Employeemodule_InqAndAdmsn")
        @Expose
        private String Employeemodule_InqAndAdmsn;
        @SerializedName("Employeemodule_ExamAndTest")
        @Expose
        private String Employeemodule_ExamAndTest;
        @SerializedName("Employeemodule_ClubsAndService")
        @Expose
        private String Employeemodule_ClubsAndService;
        @SerializedName("Employeemodule_FeesManage")
        @Expose
        private String Employeemodule_FeesManage;
        /**
         * The annotation must match the JSON key's odd casing exactly, since Gson matches names
         * case-sensitively. Otherwise this field stays null.
         */
        @SerializedName("Employeemodule_CalSEtUp")
        @Expose
        private String Employeemodule_CalSEtUp;
        @SerializedName("Employeemodule_SchoolSetUp")
        @Expose
        private String Employeemodule_SchoolSetUp;
        @SerializedName("Employeemodule_Message")
        @Expose
        private String Employeemodule_Message;
        @SerializedName("Employeemodule_LibraryManage")
        @Expose
        private String Employeemodule_LibraryManage;
        @SerializedName("Employeemodule_Notification")
        @Expose
        private String Employeemodule_Notification;

        public String getEmployee_Type() {
            return Employee_Type;
        }

        public void setEmployee_Type(String employee_Type) {
            Employee_Type = employee_Type;
        }

        public String getEmployeemodule_Report() {
            return Employeemodule_Report;
        }

        public void setEmployeemodule_Report(String employeemodule_Report) {
            Employeemodule_Report = employeemodule_Report;
        }

        public String getEmployeemodule_InqAndAdmsn() {
            return Employeemodule_InqAndAdmsn;
        }

        public void setEmployeemodule_InqAndAdmsn(String employeemodule_InqAndAdmsn) {
            Employeemodule_InqAndAdmsn = employeemodule_InqAndAdmsn;
        }

        public String getEmployeemodule_LibraryManage() {
            return Employeemodule_LibraryManage;
        }

        public void setEmployeemodule_LibraryManage(String employeemodule_LibraryManage) {
            Employeemodule_LibraryManage = employeemodule_LibraryManage;
        }

        public String getEmployeemodule_ExamAndTest() {
            return Employeemodule_ExamAndTest;
        }

        public void setEmployeemodule_ExamAndTest(String employeemodule_ExamAndTest) {
            Employeemodule_ExamAndTest = employeemodule_ExamAndTest;
        }

        public String getEmployeemodule_ClubsAndService() {
            return Employeemodule_ClubsAndService;
        }

        public void setEmployeemodule_ClubsAndService(String employeemodule_ClubsAndService) {
            Employeemodule_ClubsAndService = employeemodule_ClubsAndService;
        }

        public String getEmployeemodule_FeesManage() {
            return Employeemodule_FeesManage;
        }

        public void setEmployeemodule_FeesManage(String employeemodule_FeesManage) {
            Employeemodule_FeesManage = employeemodule_FeesManage;
        }

        public String getEmployeemodule_CalSEtUp() {
            return Employeemodule_CalSEtUp;
        }

        public void setEmployeemodule_CalSEtUp(String employeemodule_CalSEtUp) {
            Employeemodule_CalSEtUp = employeemodule_CalSEtUp;
        }

        public String getEmployeemodule_SchoolSetUp() {
            return Employeemodule_SchoolSetUp;
        }

        public void setEmployeemodule_SchoolSetUp(String employeemodule_SchoolSetUp) {
            Employeemodule_SchoolSetUp = employeemodule_SchoolSetUp;
        }

        public String getEmployeemodule_Message() {
            return Employeemodule_Message;
        }

        public void setEmployeemodule_Message(String employeemodule_Message) {
            Employeemodule_Message = employeemodule_Message;
        }

        public String getEmployeemodule_Notification() {
            return Employeemodule_Notification;
        }

        public void setEmployeemodule_Notification(String employeemodule_Notification) {
            Employeemodule_Notification = employeemodule_Notification;
        }

        public String getEmployee_Category_ID() {
            return Employee_Category_ID;
        }

        public void setEmployee_Category_ID(String employee_Category_ID) {
            Employee_Category_ID = employee_Category_ID;
        }

        public String getEmployeemodule_ID() {
            return Employeemodule_ID;
        }

        public void setEmployeemodule_ID(String employeemodule_ID) {
            Employeemodule_ID = employeemodule_ID;
        }


    }

}
