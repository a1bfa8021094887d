/*
 * Holds one day's attendance entry: the date and status strings plus flags that place the day
 * relative to today and the current month. Fields are set and read only through the accessors. No
 * method derives one value from another, so the caller must fill the flags itself.
 */
package com.syvovex.model;

public class Attendance {
    private String Student_Attendence_date;
    private String Student_Attendence_status;
    private String Student_Attendence_holidayweekend_status;
    public String student_Attendance_final_status;
    /**
     * Static and not final, so this key and the three below are shared by every instance and can
     * be reassigned at run time; unlike them, this value contains spaces and does not match a
     * field name.
     */
    public static String key_attendance_details_status="attendance details status";

    public static String key_Student_Attendence_date="Student_Attendence_date";
    public static String key_Student_Attendence_status="Student_Attendence_status";
    public static String key_Student_Attendence_holidayweekend_status="Student_Attendence_holidayweekend_status";


    /**
     * All three flags default to false until set; the setter names differ in form:
     * setIsFromCurrentMonthDate, setFutureDate and setIsTodayDate.
     */
    boolean isFromCurrentMonthDate;
    boolean isFutureDate;
    boolean isTodayDate;

    public boolean isTodayDate() {
        return isTodayDate;
    }

    public void setIsTodayDate(boolean isTodayDate) {
        this.isTodayDate = isTodayDate;
    }


    public String getStudent_Attendance_final_status() {
        return student_Attendance_final_status;
    }

    public void setStudent_Attendance_final_status(String student_Attendance_final_status) {
        this.student_Attendance_final_status = student_Attendance_final_status;
    }


    public String getStudent_Attendence_holidayweekend_status() {
        return Student_Attendence_holidayweekend_status;
    }

    public void setStudent_Attendence_holidayweekend_status(String student_Attendence_holidayweekend_status) {
        this.Student_Attendence_holidayweekend_status = student_Attendence_holidayweekend_status;
    }

    public String getStudent_Attendence_status() {
        return Student_Attendence_status;
    }

    public void setStudent_Attendence_status(String student_Attendence_status) {
        this.Student_Attendence_status = student_Attendence_status;
    }

    public String getStudent_Attendence_date() {
        return Student_Attendence_date;
    }

    public void setStudent_Attendence_date(String student_Attendence_date) {
        this.Student_Attendence_date = student_Attendence_date;
    }

    public boolean isFromCurrentMonthDate() {
        return isFromCurrentMonthDate;
    }

    public void setIsFromCurrentMonthDate(boolean isFromCurrentMonthDate) {
        this.isFromCurrentMonthDate = isFromCurrentMonthDate;
    }

    public boolean isFutureDate() {
        return isFutureDate;
    }

    public void setFutureDate(boolean futureDate) {
        isFutureDate = futureDate;
    }

}
