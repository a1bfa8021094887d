/*
 * Holds one day's attendance entry: a date string, a holiday/weekend status string and a final
 * status string. Three flags mark the date as today, in the current month or in the future. Every
 * member is a plain get or set and no method computes the flags, so they stay false until a caller
 * sets them.
 */
package com.syvovex.model;

public class TeacherAttendance {
    public String getStudent_Attendance_final_status() {
        return student_Attendance_final_status;
    }

    public void setStudent_Attendance_final_status(String student_Attendance_final_status) {
        this.student_Attendance_final_status = student_Attendance_final_status;
    }

    /**
     * Static constants: the last two spell field names exactly, while the first holds words
     * separated by spaces.
     */
    public static String key_Teacher_attendance_details_status = "Teacher attendance details status";
    public static String key_Teacher_Attendence_date = "Teacher_Attendence_date";
    public static String key_Teacher_Attendence_holidayweekend_status = "Teacher_Attendence_holidayweekend_status";

    public String getTeacher_Attendence_date() {
        return Teacher_Attendence_date;
    }

    public void setTeacher_Attendence_date(String teacher_Attendence_date) {
        Teacher_Attendence_date = teacher_Attendence_date;
    }

    public String Teacher_Attendence_date;

    public String getTeacher_Attendence_holidayweekend_status() {
        return Teacher_Attendence_holidayweekend_status;
    }

    public void setTeacher_Attendence_holidayweekend_status(String teacher_Attendence_holidayweekend_status) {
        Teacher_Attendence_holidayweekend_status = teacher_Attendence_holidayweekend_status;
    }

    public String Teacher_Attendence_holidayweekend_status;


    public String student_Attendance_final_status;
    /**
     * These package-private flags default to false. The getter isTodayDate shares this field's
     * name, which Java allows because fields and methods live in separate namespaces.
     */
    boolean isTodayDate;
    boolean isFromCurrentMonthDate;
    boolean isFutureDate;

    public boolean isTodayDate() {
        return isTodayDate;
    }

    public void setIsTodayDate(boolean isTodayDate) {
        this.isTodayDate = isTodayDate;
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
