/*
 * Gathers the string values used to reach the school server: one base address and a long set of
 * named action keys. It holds no logic, and callers read the fields directly. Every key is a
 * public static final field with a literal value. The base address is an ordinary static field and
 * can be reassigned at run time.
 */
package com.syvovex.utility;

/**
 * Declares only static members and no constructor, so Java supplies a public no-argument one, and
 * instances carry no state of their own.
 */
public class Api {

    /**
     * Not final, so any code may replace it and every later reader sees the new value. It is also
     * read at run time rather than copied into callers, unlike the final constants below.
     */
    public static String BASE_URL = "https://school-api.example/admin/main/api_v2.php";

    /**
     * Each final String with a literal initializer is a compile-time constant that Java copies
     * into every class that uses it. Changing a value here reaches a caller only after that caller
     * is also recompiled.
     */
    public static final String PARAM_parentsignup = "parentsignup";
    public static final String PARAM_logincheck = "logincheck_new";
    public static final String PARAM_headmasterlist = "headmasterlist";
    public static final String PARAM_headmasterlist2 = "headmasterlist2";
    public static final String PARAM_send_chat = "send_chat";
    public static final String PARAM_getteacherclasslist = "getteacherclasslist";
    public static final String PARAM_history_chat = "history_chat";
    public static final String PARAM_getunreadchatcount = "getunreadchatcount";
    public static final String PARAM_forgetpassword = "forgetpassword";
    public static final String PARAM_checkparentusername = "checkparentusername";
    public static final String PARAM_studentscodeverification = "studentscodeverification";
    /**
     * The value starts with a capital letter while the field name does not. String comparison is
     * case-sensitive, so the stored value, not the field name, is what any consumer sees.
     */
    public static final String PARAM_studentscodeverificationafterlogin = "Studentscodeverificationafterlogin";
    public static final String PARAM_getStudentlist = "getStudentlist";
    public static final String PARAM_deniedSignature = "deniedSignature";
    public static final String PARAM_getstudentlistforattendance = "getstudentlistforattendance";
    public static final String PARAM_getschoolprofile = "getschoolprofile";
    public static final String PARAM_parrent_sender_list = "parrent_sender_list";
    public static final String PARAM_getattendance = "getattendance";
    public static final String PARAM_parent_message_inbox = "parent_message_inbox";
    public static final String PARAM_parent_message_outbox = "parent_message_outbox";
    /**
     * Differs by one letter from PARAM_parrent_sender_list above. The two hold different strings
     * and are not interchangeable.
     */
    public static final String PARAM_parent_sender_list = "parent_sender_list";
    public static final String PARAM_getExamResult = "getexamresult";
    /**
     * Field names and values differ here and on the next line: PARAM_getExamDetail holds
     * getExamtimetable and PARAM_getExam holds getExamList, so search by value when tracing a
     * request.
     */
    public static final String PARAM_getExamDetail = "getExamtimetable";
    public static final String PARAM_getExam = "getExamList";
    public static final String PARAM_getSchoolTimeTable = "getSchoolTimeTable";


    /**
     * A separate key from PARAM_getSchoolTimeTable above. The two are distinct strings, so a
     * caller picks one explicitly, and nothing here falls back from one to the other.
     */
    public static final String PARAM_getSchoolTimeTable_New = "getSchoolTimeTable_1_2";

    /**
     * The _new keys sit beside the older keys rather than replacing them, so both forms stay
     * available to callers.
     */
    public static final String PARAM_getExamResult_new = "getexamresult_new";
    public static final String PARAM_getExamDetail_new = "getExamtimetable_new";
    public static final String PARAM_getTest_new = "getTestList_new";
    public static final String PARAM_gettestresult = "gettestresult_new";

    public static final String PARAM_getnewsletter = "getnewsletter";
    public static final String PARAM_getnewsletter_new = "getnewsletter_new";
    public static final String PARAM_changepassword = "changepassword";
    public static final String PARAM_getstudentsfees = "getstudentsfees";
    public static final String PARAM_getstudentsfees_1_2 = "getstudentsfees_1_2";
    public static final String PARAM_getholidayweekendlist = "getholidayweekendlist";
    public static final String PARAM_getTest = "getTestList";
    public static final String PARAM_getStudentcal_food = "getStudentcal_food";
    public static final String PARAM_getStudentcal_email_report = "getemailreport";
    public static final String PARAM_getparentpostlist = "getparentpostlist";
    public static final String PARAM_putStudentattandancedate = "putStudentattandancedate";
    public static final String PARAM_changeStudentFoodStatus = "changeStudentFoodStatus";
    public static final String PARAM_getStudentFoodList = "getStudentFoodList";
    public static final String PARAM_addpost = "addpost";
    public static final String PARAM_addpost_file = "addpostFile";
    public static final String PARAM_getpostcommentlist = "getpostcommentlist";
    public static final String PARAM_addpostcomment = "addpostcomment";
    public static final String PARAM_addpostlike = "addpostlike";
    public static final String PARAM_gethomeworkdatelist = "gethomeworkdatelist";
    public static final String PARAM_gethomeworkbydate = "gethomeworkbydate";
    public static final String PARAM_deletepost = "deletepost";
    public static final String PARAM_deletecomment = "deletecomment";
    public static final String PARAM_editpost = "editpost";
    public static final String PARAM_teacherpostlist = "getteacherpostlist";
    public static final String PARAM_Registerdevicegcm = "Registerdevicegcm";
    public static final String PARAM_Unlinkdevicegcm = "Unlinkdevicegcm";
    public static final String PARAM_getStudentReviewAdd = "getStudentReviewAdd";
    public static final String PARAM_getStudentReviewAddNew = "getStudentReviewAddNew";
    public static final String PARAM_getStudentReview = "getStudentReview";
    public static final String PARAM_teacher_sender_list = "teacher_sender_list";
    public static final String PARAM_send_message_multi = "send_message_multi";
    /**
     * The _All variant is a separate string from send_message_multi, and both keys coexist.
     */
    public static final String PARAM_send_message_multi_All = "send_message_multi_All";
    public static final String PARAM_send_message = "send_message";
    public static final String PARAM_messageRead = "messageRead";
    public static final String PARAM_teacher_message_inbox = "teacher_message_inbox";
    public static final String PARAM_student_message_inbox = "student_message_inbox";
    public static final String PARAM_teacher_message_outbox = "teacher_message_outbox";

    public static final String PARAM_getStudentlist_msg = "getStudentlist_msg";

    public static final String PARAM_principal_message_outbox = "principal_message_outbox";
    public static final String PARAM_principal_message_inbox = "principal_message_inbox";
    public static final String PARAM_employee_message_inbox = "employee_message_inbox";
    public static final String PARAM_employee_message_outbox = "employee_message_outbox";
    public static final String PARAM_teacher_sender_list_msg = "teacher_sender_list_msg";

    public static final String PARAM_principal_sender_list_msg = "principal_sender_list_msg";
    public static final String PARAM_employee_sender_list_msg = "employee_sender_list_msg";

    /**
     * The value uses the spelling employe, matching its field name, unlike the employee_ keys
     * above, so it must be used exactly as stored.
     */
    public static final String PARAM_employe_send_message_multi_All = "employe_send_message_multi_All";

    public static final String PARAM_send_message_multi_employee = "send_message_multi_employee";


    public static final String PARAM_getNotification = "getNotification";
    public static final String PARAM_readNotification = "readNotification";
    public static final String PARAM_readAllNotification = "readAllNotification";
    /**
     * From here on, several fields drop the PARAM_ prefix and some names differ from their values.
     * For example, getNotificationcount holds getunreadNotificationcount and saveParentFeedback
     * holds parentfeedback.
     */
    public static final String getNotificationcount = "getunreadNotificationcount";
    public static final String PARAM_getUpcomingEventperSchool = "getUpcomingEventperSchool";
    public static final String PARAM_getAllEventperSchool = "getAllEventperSchool";
    public static final String PARAM_getHolidayperSchool = "getHolidayperSchool";
    public static final String PARAM_getEventListById = "getEventListById";
    public static final String PARAM_getHolidayListById = "getHolidayListById";
    public static final String PARAM_getEventAttendStatus = "getEventAttendStatus";
    public static final String PARAM_getTutorial = "getTutorial";
    public static final String PARAM_getHomeworkDate = "getHomeworkDate";
    public static final String saveParentFeedback = "parentfeedback";
    public static final String getSubjectlist = "getSubjectlist";
    public static final String getStudents_bookList = "getStudents_bookList";
    public static final String getemployeemodule = "getemployeemodule";
    public static final String getteachermodule = "getteachermodule";
    public static final String getschoolmodule = "getschoolmodule";
    public static final String getstudentlistforattendance_type1 = "getstudentlistforattendance_type1";
    public static final String getattendance_type1 = "getattendance_type1";
    public static final String putStudentattandancedate_type1 = "putStudentattandancedate_type1";
    public static final String getattendance_detailslist_type1 = "getattendance_detailslist_type1";
    public static final String API_Profile_Update = "profile_Image_update";
    public static final String APP_version_update = "appversionUpdate";
    public static final String getTeacherTopicListAll = "getteachertopiclistall";
    public static final String getTeacherTopicListPending = "getteachertopiclistpending";
    public static final String saveTeacherTopicSubmit = "teachertopicsubmit";
    public static final String addTeacherLog = "AddteacherLog";
    public static final String getteacherLogList = "getteacherLogList";
    /**
     * The value mixes upper and lower case as written. Because string equality is case-sensitive,
     * it must be used exactly as stored.
     */
    public static final String deleteTeacherLog = "DElteacherLog";
    public static final String updateTeacherLog = "UpdateteacherLog";

}
