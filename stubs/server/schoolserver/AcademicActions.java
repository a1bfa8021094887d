/* Part of the school server stand-in: the academic actions (attendance, exams, timetable, homework, remarks, self-assessment, logbook), computed from the store. */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static schoolserver.Store.str;

class AcademicActions {
    /** The tables of seed-academic.json: their "@N" or "@N HH:mm:ss" values are dates N days from today. */
    private static final String[] TABLES = {"attendance", "subject_attendance", "exams", "exam_timetable",
            "tests", "test_results", "timetable", "homework", "homework_attachments", "student_reviews", "teacher_topics", "teacher_logs"};
    /** The marks of the CBSE report card that a school may leave out. */
    private static final String[] CBSE_MARKS = {"Res_TeachersRemark", "Res_Notebook", "Res_PNPTest", "Res_Subenrichment", "Res_Halfyearexam",
            "Res_Workeducation", "Res_Arteducation", "Res_Healthandphysicaleducation", "Res_Discipline", "Res_MultiAssesment"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final SchoolServer s;
    private final Store st;

    private AcademicActions(SchoolServer s) {
        this.s = s;
        st = s.store;
    }

    static void register(SchoolServer s) {
        AcademicActions a = new AcademicActions(s);
        a.shiftDates();
        s.on("getattendance", (f, x) -> a.monthAttendance(f, false));
        s.on("getattendance_type1", (f, x) -> a.monthAttendance(f, true));
        s.on("getattendance_detailslist_type1", (f, x) -> a.subjectAttendance(f));
        s.on("getholidayweekendlist", (f, x) -> a.holidayWeekendList(f));
        s.on("teacher_sender_list", (f, x) -> a.teacherSenderList(f));
        s.on("getSubjectlist", (f, x) -> a.subjectList(f));
        s.on("getstudentlistforattendance", (f, x) -> a.studentsForAttendance(f, false));
        s.on("getstudentlistforattendance_type1", (f, x) -> a.studentsForAttendance(f, true));
        s.on("putStudentattandancedate", (f, x) -> a.putAttendance(f, false));
        s.on("putStudentattandancedate_type1", (f, x) -> a.putAttendance(f, true));
        s.on("getStudentlist", (f, x) -> a.studentList(f));
        s.on("getExamList", (f, x) -> a.examList(f));
        s.on("getTestList_new", (f, x) -> a.testList(f));
        s.on("getExamtimetable_new", (f, x) -> a.examTimeTable(f));
        s.on("getexamresult_new", (f, x) -> a.examResult(f));
        s.on("gettestresult_new", (f, x) -> a.testResult(f));
        s.on("getSchoolTimeTable_1_2", (f, x) -> a.timeTable(f));
        s.on("getHomeworkDate", (f, x) -> a.homeworkDate(f));
        s.on("gethomeworkbydate", (f, x) -> a.homeworkByDate(f));
        s.on("getStudentReview", (f, x) -> a.reviews(f));
        s.on("getStudentReviewAdd", (f, x) -> a.addReview(f));
        s.on("getStudentReviewAddNew", (f, x) -> a.addReview(f));
        s.on("getteachertopiclistpending", (f, x) -> a.topics(f, true));
        s.on("getteachertopiclistall", (f, x) -> a.topics(f, false));
        s.on("teachertopicsubmit", (f, x) -> a.submitTopic(f));
        s.on("getteacherLogList", (f, x) -> a.logList(f));
        s.on("AddteacherLog", (f, x) -> a.saveLog(f, true));
        s.on("UpdateteacherLog", (f, x) -> a.saveLog(f, false));
        s.on("DElteacherLog", (f, x) -> a.st.delete("teacher_logs", "teacherlog_ID", f.get("teacherlog_ID"))
                ? SchoolServer.result("1", "Logbook deleted successfully") : SchoolServer.result("2", "Logbook not found"));
    }

    private void shiftDates() {
        LocalDate today = LocalDate.now();
        for (String t : TABLES) {
            for (JsonElement e : st.table(t)) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (!v.matches("@-?\\d+( .*)?")) continue;
                    int sp = v.indexOf(' ') < 0 ? v.length() : v.indexOf(' ');
                    f.setValue(new JsonPrimitive(today.plusDays(Long.parseLong(v.substring(1, sp))) + v.substring(sp)));
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A date sent as yyyy-M-d (month and day may lack the zero), with or without a time after it. */
    private static LocalDate day(String v) {
        try {
            return LocalDate.parse(v.split(" ")[0], DAY);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject reply(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message) {
        return reply("1", message);
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static String name(JsonObject r, String prefix) {
        return r == null ? "" : str(r, prefix + "_FName") + " " + str(r, prefix + "_LName");
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonObject row(String table, String field, String value) {
        return st.first(table, field, value);
    }

    private String schoolImage(JsonObject school) {
        return school == null || !school.has("School_Image") ? "" : s.fileUrl(school.getAsJsonArray("School_Image").get(0).getAsString());
    }

    /** Rows Start_No.. of a list, at most End_No of them. */
    private static <T> List<T> page(List<T> l, Map<String, String> f) {
        int from = Math.min(Math.max(num(f.get("Start_No")), 0), l.size());
        return l.subList(from, Math.min(l.size(), from + Math.max(num(f.get("End_No")), 0)));
    }

    /** 0 working day, 1 holiday, 2 weekend, 3 term break (a holiday of Holiday_Type 1) from the school's holidays. */
    private String dayState(String school, LocalDate d) {
        String day = d.toString();
        for (JsonObject h : st.filter("holidays", r -> str(r, "Holiday_School_ID").equals(school)
                && str(r, "Holiday_Start_Date").compareTo(day) <= 0 && str(r, "Holiday_End_Date").compareTo(day) >= 0)) {
            return "1".equals(str(h, "Holiday_Type")) ? "3" : "1";
        }
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY ? "2" : "0";
    }

    private List<JsonObject> attendanceOf(String student, LocalDate d, String table) {
        return st.filter(table, r -> str(r, "Att_Student_ID").equals(student) && d.toString().equals(str(r, "Att_Date")));
    }

    /** A day for the calendar: 0 absent, 1 present, 2 half day or late, 3 leave, 4 no entry. Marks are 0 absent, 1 present, 2 late, 3 leave, 4 half day. */
    private String dayStatus(String student, LocalDate d, boolean bySubject) {
        String status = null;
        for (JsonObject r : attendanceOf(student, d, bySubject ? "subject_attendance" : "attendance")) {
            String a = str(r, "Att_Detail");
            String v = a.equals("0") || a.equals("1") || a.equals("3") ? a : a.equals("2") || a.equals("4") ? "2" : null;
            if (v != null) status = status == null || status.equals(v) ? v : "2";
        }
        return status == null ? "4" : status;
    }

    private String monthAttendance(Map<String, String> f, boolean bySubject) {
        JsonObject stu = row("students", "Student_ID", f.get("Student_ID"));
        LocalDate from = day(f.get("Date_From")), to = day(f.get("Date_To"));
        if (stu == null || from == null || to == null || to.isBefore(from)) return SchoolServer.result("2", "No attendance found");
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String h = dayState(str(stu, "Student_School_ID"), d);
            JsonObject o = new JsonObject();
            o.addProperty("Student_Attendence_date", d.toString());
            o.addProperty("Student_Attendence_status", h.equals("0") ? dayStatus(str(stu, "Student_ID"), d, bySubject) : "4");
            o.addProperty("Student_Attendence_holidayweekend_status", h);
            days.add(o);
        }
        return with(ok("Attendance found"), "attendance details status", days).toString();
    }

    private List<JsonObject> subjectsOf(String standard, String cls) {
        return st.filter("subjects", r -> str(r, "Subject_Standard_ID").equals(standard) && str(r, "Subject_Class_ID").equals(cls));
    }

    /** Per subject: 1 present (or late), 0 absent, 4 half day, 3 leave, empty when not taken. */
    private String subjectAttendance(Map<String, String> f) {
        LocalDate d = day(f.get("Date"));
        JsonArray list = new JsonArray();
        for (JsonObject sub : d == null ? new ArrayList<JsonObject>() : subjectsOf(f.get("Standard_ID"), f.get("Class_ID"))) {
            String mark = "";
            for (JsonObject r : attendanceOf(f.get("Student_ID"), d, "subject_attendance")) {
                if (str(sub, "Subject_ID").equals(str(r, "Att_Subject_ID"))) mark = str(r, "Att_Detail").equals("2") ? "1" : str(r, "Att_Detail");
            }
            JsonObject o = new JsonObject();
            o.addProperty("Subject_ID", str(sub, "Subject_ID"));
            o.addProperty("Subject_Name", str(sub, "Subject_Name"));
            o.addProperty("attendance_status", mark);
            list.add(o);
        }
        if (list.size() == 0) return SchoolServer.result("2", "No subject found");
        JsonObject o = ok("Attendance found");
        o.addProperty("Date", d.toString());
        return with(o, "studentdetails", list).toString();
    }

    private String holidayWeekendList(Map<String, String> f) {
        LocalDate from = day(f.get("Date_From")), to = day(f.get("Date_To"));
        if (from == null || to == null || to.isBefore(from)) return SchoolServer.result("2", "No dates found");
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("Teacher_Attendence_date", d.toString());
            o.addProperty("Teacher_Attendence_holidayweekend_status", dayState(f.get("School_ID"), d));
            days.add(o);
        }
        return with(ok("Dates found"), "Teacher attendance details status", days).toString();
    }

    /** The classes a teacher leads or teaches, and the school's other teachers and principals to chat with. */
    private String teacherSenderList(Map<String, String> f) {
        String tid = f.get("Teacher_ID"), school = f.get("School_ID");
        JsonArray classes = new JsonArray();
        for (JsonObject c : st.filter("classes", r -> str(r, "Class_School_ID").equals(school))) {
            String cid = str(c, "Class_ID");
            if (!str(c, "Class_Teacher_ID").equals(tid) && st.filter("subjects", r -> cid.equals(str(r, "Subject_Class_ID"))
                    && tid.equals(str(r, "Subject_Teacher_ID"))).isEmpty()) continue;
            JsonObject std = row("standards", "Standard_ID", str(c, "Class_Standard_ID"));
            JsonObject o = new JsonObject();
            o.addProperty("Class_ID", cid);
            o.addProperty("Class_Name", str(c, "Class_Name"));
            o.addProperty("Standard_ID", str(std, "Standard_ID"));
            o.addProperty("Standard_Name", str(std, "Standard_Name"));
            o.addProperty("Standard_AttendanceType", str(std, "Standard_AttendanceType"));
            classes.add(o);
        }
        if (classes.size() == 0) return SchoolServer.result("2", "No class found");
        JsonArray staff = new JsonArray(), admin = new JsonArray();
        for (JsonObject t : st.where("teachers", "Teacher_School_ID", school)) {
            if (!str(t, "Teacher_ID").equals(tid)) staff.add(contact(t, "Teacher", "8", str(t, "Teacher_Designation")));
        }
        for (JsonObject e : st.where("employees", "Employee_School_ID", school)) {
            if ("6".equals(str(e, "Employee_Type"))) admin.add(contact(e, "Employee", "7", str(e, "Employee_Designation")));
        }
        JsonObject d = new JsonObject();
        d.add("classlist", classes);
        d.add("staffdetails", staff);
        d.add("admindetails", admin);
        return with(ok("Contacts found"), "details", d).toString();
    }

    private JsonObject contact(JsonObject r, String role, String sendType, String designation) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, role + "_ID"));
        o.addProperty("name", str(r, role + "_Name"));
        o.addProperty("image", s.fileUrl(str(r, role + "_Image")));
        o.addProperty("Send_Type", sendType);
        o.addProperty("Designation", designation);
        o.addProperty("jabber_id", str(r, "jabber_id"));
        o.addProperty("jabber_password", "");
        return o;
    }

    private String subjectList(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonObject sub : subjectsOf(f.get("Standard_ID"), f.get("Class_ID"))) {
            if (!str(sub, "Subject_School_ID").equals(f.get("School_ID"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Subject_ID", str(sub, "Subject_ID"));
            o.addProperty("Subject_Name", str(sub, "Subject_Name"));
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No subject found") : with(ok("Subjects found"), "details", list).toString();
    }

    /** The students of a class, by roll number. */
    private List<JsonObject> classStudents(String school, String standard, String cls) {
        List<JsonObject> l = st.filter("students", r -> str(r, "Student_School_ID").equals(school)
                && str(r, "Student_Standard_ID").equals(standard) && str(r, "Student_Class_ID").equals(cls));
        l.sort(Comparator.comparingInt(r -> num(str(r, "Student_RollNo"))));
        return l;
    }

    /** Each student's mark on the date, or "" when it is not taken yet. */
    private String studentsForAttendance(Map<String, String> f, boolean bySubject) {
        LocalDate d = day(f.get("Date"));
        JsonArray list = new JsonArray();
        for (JsonObject stu : d == null ? new ArrayList<JsonObject>() : classStudents(f.get("School_ID"), f.get("Standard_ID"), f.get("Class_ID"))) {
            String mark = "";
            for (JsonObject r : attendanceOf(str(stu, "Student_ID"), d, bySubject ? "subject_attendance" : "attendance")) {
                if (!bySubject || str(r, "Att_Subject_ID").equals(f.get("Subject_ID"))) mark = str(r, "Att_Detail");
            }
            JsonObject o = new JsonObject();
            o.addProperty("Student_ID", str(stu, "Student_ID"));
            o.addProperty("Student_Name", name(stu, "Student"));
            o.addProperty("Student_RollNo", str(stu, "Student_RollNo"));
            o.addProperty("Att_Detail", mark);
            o.addProperty("Att_Feesduestatus", str(stu, "Feesduestatus"));
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No student found") : with(ok("Students found"), "studentdetails", list).toString();
    }

    /** Saves each student's mark; a mark outside 0-4 (not taken, shown as present) is saved as present. */
    private String putAttendance(Map<String, String> f, boolean bySubject) {
        LocalDate d = day(f.get("Date"));
        JsonArray marks;
        try {
            marks = JsonParser.parseString(f.get("StudentDetails")).getAsJsonArray();
        } catch (Exception e) {
            marks = null;
        }
        String table = bySubject ? "subject_attendance" : "attendance", subject = f.get("Subject_ID");
        if (d == null || marks == null || marks.size() == 0 || bySubject && row("subjects", "Subject_ID", subject) == null) {
            return SchoolServer.result("2", "Please send the date and the students");
        }
        for (JsonElement e : marks) {
            JsonObject m = e.getAsJsonObject();
            JsonObject stu = row("students", "Student_ID", str(m, "Student_ID"));
            if (stu == null || !str(stu, "Student_School_ID").equals(f.get("School_ID"))) continue;
            String mark = orEmpty(str(m, "Att_Detail"));
            st.table(table).asList().removeIf(r -> str(stu, "Student_ID").equals(str(r.getAsJsonObject(), "Att_Student_ID"))
                    && d.toString().equals(str(r.getAsJsonObject(), "Att_Date")) && (!bySubject || subject.equals(str(r.getAsJsonObject(), "Att_Subject_ID"))));
            JsonObject r = new JsonObject();
            r.addProperty("Att_School_ID", f.get("School_ID"));
            r.addProperty("Att_Student_ID", str(stu, "Student_ID"));
            if (bySubject) r.addProperty("Att_Subject_ID", subject);
            r.addProperty("Att_Date", d.toString());
            r.addProperty("Att_Detail", mark.matches("[0-4]") ? mark : "1");
            st.table(table).add(r);
        }
        return SchoolServer.result("1", "Attendance saved successfully");
    }

    /** A class's students for the teacher's agenda and chat, each with its parents. */
    private String studentList(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonObject stu : page(classStudents(f.get("School_ID"), f.get("Standard_ID"), f.get("Class_ID")), f)) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : stu.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            o.addProperty("Student_Password", "");
            o.addProperty("Student_Image", s.fileUrl(str(stu, "Student_Image")));
            o.addProperty("Student_ThumbImage", s.fileUrl(str(stu, "Student_ThumbImage")));
            o.addProperty("Standard_Name", str(row("standards", "Standard_ID", str(stu, "Student_Standard_ID")), "Standard_Name"));
            o.addProperty("Class_Name", str(row("classes", "Class_ID", str(stu, "Student_Class_ID")), "Class_Name"));
            o.addProperty("Send_Type", "3");
            JsonArray parents = new JsonArray();
            for (JsonObject link : st.where("parent_students", "Student_ID", str(stu, "Student_ID"))) {
                JsonObject p = row("parents", "Parent_ID", str(link, "Parent_ID"));
                if (p == null) continue;
                JsonObject po = new JsonObject();
                for (String k : new String[]{"Parent_ID", "Parent_SchoolID", "Parent_District", "Parent_Area", "Parent_Address",
                        "Parent_Username", "Parent_Email", "Parent_PhoneNumber", "jabber_id"}) {
                    po.addProperty(k, orEmpty(str(p, k)));
                }
                po.addProperty("Parent_Name", name(p, "Parent"));
                po.addProperty("Parent_Status", p.has("Parent_Status") ? str(p, "Parent_Status") : "1");
                po.addProperty("jabber_password", "");
                po.addProperty("Send_Type", "1");
                parents.add(po);
            }
            o.add("parentdetails", parents);
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No student found") : with(ok("Students found"), "details", list).toString();
    }

    private boolean hasResult(String table, String idField, String id, String studentField, String student) {
        return !st.filter(table, r -> id != null && id.equals(str(r, idField)) && str(r, studentField).equals(student)).isEmpty();
    }

    private String examList(Map<String, String> f) {
        String school = f.get("School_ID");
        JsonArray list = new JsonArray();
        for (JsonObject e : st.filter("exams", r -> str(r, "Exam_School_ID").equals(school) && str(r, "Exam_Standard_ID").equals(f.get("Standard_ID")))) {
            JsonObject o = e.deepCopy();
            o.addProperty("School_Name", str(row("schools", "School_ID", school), "School_Name"));
            o.addProperty("Exam_Result", hasResult("exam_results", "Res_Exam_ID", str(e, "Exam_ID"), "Res_Student_ID", f.get("Student_ID")) ? "1" : "0");
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No exam found") : with(ok("Exams found"), "examdetails", list).toString();
    }

    /** A class's tests, or with Test_ID that one test. */
    private String testList(Map<String, String> f) {
        String school = f.get("School_ID"), id = f.get("Test_ID");
        JsonArray list = new JsonArray();
        for (JsonObject t : st.filter("tests", r -> str(r, "Test_School_ID").equals(school) && str(r, "Test_Standard_ID").equals(f.get("Standard_ID"))
                && str(r, "Test_Class_ID").equals(f.get("Class_ID")) && (id == null || id.equals(str(r, "Test_ID"))))) {
            JsonObject o = t.deepCopy();
            o.addProperty("School_Name", str(row("schools", "School_ID", school), "School_Name"));
            o.addProperty("Subject_Name", str(row("subjects", "Subject_ID", str(t, "Test_Subject_ID")), "Subject_Name"));
            o.addProperty("Test_Result", hasResult("test_results", "ResTest_Test_ID", str(t, "Test_ID"), "ResTest_Student_ID", f.get("Student_ID")) ? "1" : "0");
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No test found") : with(ok("Tests found"), "testdetails", list).toString();
    }

    private String examTimeTable(Map<String, String> f) {
        JsonObject exam = row("exams", "Exam_ID", f.get("Exam_ID"));
        List<JsonObject> papers = st.filter("exam_timetable", r -> str(r, "ExamTT_Exam_ID").equals(f.get("Exam_ID"))
                && str(r, "ExamTT_Standard_ID").equals(f.get("Standard_ID")));
        if (exam == null || papers.isEmpty()) return SchoolServer.result("2", "No timetable found");
        papers.sort(Comparator.comparing(r -> str(r, "ExamTT_SubjExamDate")));
        String declared = hasResult("exam_results", "Res_Exam_ID", f.get("Exam_ID"), "Res_Student_ID", f.get("Student_ID")) ? "1" : "0";
        JsonArray list = new JsonArray();
        for (JsonObject p : papers) {
            JsonObject o = p.deepCopy();
            for (Map.Entry<String, JsonElement> e : exam.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            o.addProperty("School_Name", str(row("schools", "School_ID", str(exam, "Exam_School_ID")), "School_Name"));
            o.addProperty("Subject_Name", str(row("subjects", "Subject_ID", str(p, "ExamTT_Subject_ID")), "Subject_Name"));
            o.addProperty("Exam_Result", declared);
            list.add(o);
        }
        return with(ok("Timetable found"), "Exam time table Listing", list).toString();
    }

    /** The grade for a percentage: the grade row with the highest lower bound at or below it. */
    private String grade(String school, double pct) {
        String g = "";
        double best = -1;
        for (JsonObject r : st.where("exam_grades", "Exam_Grade_School_ID", school)) {
            double from = Double.parseDouble(str(r, "Exam_Grade_From"));
            if (from <= pct && from > best) {
                best = from;
                g = str(r, "Exam_Grade_Grade");
            }
        }
        return g;
    }

    private JsonObject studentHeader(JsonObject stu, JsonObject school) {
        JsonObject o = new JsonObject();
        o.addProperty("School_Name", str(school, "School_Name"));
        o.addProperty("School_Image", schoolImage(school));
        for (String k : new String[]{"Student_FName", "Student_MName", "Student_LName", "Student_RollNo", "Student_House"}) o.addProperty(k, str(stu, k));
        o.addProperty("Class_Name", str(row("classes", "Class_ID", str(stu, "Student_Class_ID")), "Class_Name"));
        o.addProperty("Standard_Name", str(row("standards", "Standard_ID", str(stu, "Student_Standard_ID")), "Standard_Name"));
        return o;
    }

    private String examResult(Map<String, String> f) {
        JsonObject stu = row("students", "Student_ID", f.get("Student_ID")), school = row("schools", "School_ID", f.get("School_ID"));
        List<JsonObject> results = st.filter("exam_results", r -> str(r, "Res_Exam_ID").equals(f.get("Exam_ID")) && str(r, "Res_Student_ID").equals(f.get("Student_ID")));
        if (stu == null || results.isEmpty()) return SchoolServer.result("2", "Result is not declared");
        JsonArray list = new JsonArray();
        int marks = 0, total = 0;
        boolean pass = true;
        for (JsonObject r : results) {
            JsonObject paper = st.filter("exam_timetable", p -> str(p, "ExamTT_Exam_ID").equals(f.get("Exam_ID"))
                    && str(p, "ExamTT_Subject_ID").equals(str(r, "Res_Subject_ID"))).stream().findFirst().orElse(new JsonObject());
            JsonObject sub = row("subjects", "Subject_ID", str(r, "Res_Subject_ID"));
            int m = num(str(r, "Res_Marks")), t = num(str(paper, "ExamTT_TotalMarks"));
            marks += m;
            total += t;
            pass &= m >= num(str(paper, "ExamTT_RequiredMarks"));
            JsonObject o = r.deepCopy();
            for (String k : CBSE_MARKS) o.addProperty(k, orEmpty(str(r, k)));
            o.addProperty("Subject_Name", str(sub, "Subject_Name"));
            o.addProperty("Subjectexampaper_Papername", orEmpty(str(paper, "Subjectexampaper_Papername")));
            o.addProperty("ExamTT_TotalMarks", orEmpty(str(paper, "ExamTT_TotalMarks")));
            o.addProperty("ExamTT_RequiredMarks", orEmpty(str(paper, "ExamTT_RequiredMarks")));
            o.addProperty("Exam_Grade_Grade", grade(f.get("School_ID"), t == 0 ? 0 : m * 100.0 / t));
            o.addProperty("Teacher_Name", orEmpty(str(row("teachers", "Teacher_ID", str(sub, "Subject_Teacher_ID")), "Teacher_Name")));
            list.add(o);
        }
        JsonObject head = studentHeader(stu, school);
        JsonObject remark = st.filter("exam_remarks", r -> str(r, "Exam_ID").equals(f.get("Exam_ID")) && str(r, "Student_ID").equals(f.get("Student_ID")))
                .stream().findFirst().orElse(null);
        head.addProperty("Exam_HeadMaster_Remark_Remark", remark == null ? "" : str(remark, "Exam_HeadMaster_Remark_Remark"));
        head.addProperty("Student_Result", pass ? "1" : "0");
        head.addProperty("PassStatus", pass ? "PASS" : "FAIL");
        head.addProperty("totalpercentage", String.format(Locale.US, "%.2f", total == 0 ? 0 : marks * 100.0 / total));
        return with(with(ok("Result found"), "otherdetails", head), "Exam Result", list).toString();
    }

    private String testResult(Map<String, String> f) {
        JsonObject stu = row("students", "Student_ID", f.get("Student_ID")), test = row("tests", "Test_ID", f.get("Test_ID"));
        JsonObject res = st.filter("test_results", r -> str(r, "ResTest_Test_ID").equals(f.get("Test_ID"))
                && str(r, "ResTest_Student_ID").equals(f.get("Student_ID"))).stream().findFirst().orElse(null);
        if (stu == null || test == null || res == null) return SchoolServer.result("2", "Result is not declared");
        double m = Double.parseDouble(str(res, "ResTest_Marks")), t = Double.parseDouble(str(test, "Test_Mark"));
        JsonObject o = studentHeader(stu, row("schools", "School_ID", str(test, "Test_School_ID")));
        for (Map.Entry<String, JsonElement> e : res.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("Test_RequiredMark", str(test, "Test_RequiredMark"));
        o.addProperty("Test_Mark", str(test, "Test_Mark"));
        o.addProperty("Subject_Name", str(row("subjects", "Subject_ID", str(test, "Test_Subject_ID")), "Subject_Name"));
        o.addProperty("Exam_Grade_Grade", grade(str(test, "Test_School_ID"), t == 0 ? 0 : m * 100 / t));
        o.addProperty("Student_Result", m >= Double.parseDouble(str(test, "Test_RequiredMark")) ? "1" : "0");
        return with(ok("Result found"), "Test_Result", o).toString();
    }

    /** The class's slots, in order, of the timetable in force at the week's end; a day holding a subject id shows its name. */
    private String timeTable(Map<String, String> f) {
        String to = String.valueOf(day(f.get("todate")));
        List<JsonObject> slots = st.filter("timetable", r -> str(r, "TT_School_ID").equals(f.get("School_ID")) && str(r, "TT_Standard_ID").equals(f.get("Standard_ID"))
                && str(r, "TT_Class_ID").equals(f.get("Class_ID")) && str(r, "TT_effective_date").compareTo(to) <= 0);
        String latest = slots.stream().map(r -> str(r, "TT_effective_date")).max(String::compareTo).orElse("");
        slots.removeIf(r -> !str(r, "TT_effective_date").equals(latest));
        slots.sort(Comparator.comparingInt(r -> num(str(r, "TT_ID"))));
        JsonArray list = new JsonArray();
        for (JsonObject r : slots) {
            JsonObject o = new JsonObject(), days = new JsonObject();
            for (String k : new String[]{"TT_Time_From", "TT_Time_To", "TT_Update_Date", "TT_effective_date"}) o.addProperty(k, str(r, k));
            for (int i = 1; i <= 7; i++) {
                JsonObject sub = row("subjects", "Subject_ID", str(r, "Day" + i));
                days.addProperty("Day" + i, sub == null ? orEmpty(str(r, "Day" + i)) : str(sub, "Subject_Name"));
            }
            o.add("days", days);
            list.add(o);
        }
        return with(ok(list.size() == 0 ? "No timetable found" : "Timetable found"), "schooltimetable", list).toString();
    }

    private List<JsonObject> homework(Map<String, String> f) {
        return st.filter("homework", r -> str(r, "HW_School_ID").equals(f.get("School_ID")) && str(r, "HW_Standard_ID").equals(f.get("Standard_ID"))
                && str(r, "HW_Class_ID").equals(f.get("Class_ID")));
    }

    private String homeworkDate(Map<String, String> f) {
        String last = homework(f).stream().map(r -> str(r, "HW_Date")).max(String::compareTo).orElse(null);
        if (last == null) return SchoolServer.result("0", "No homework found");
        JsonObject o = ok("Homework found");
        o.addProperty("last_date", last);
        return o.toString();
    }

    private String homeworkByDate(Map<String, String> f) {
        LocalDate d = day(f.get("HW_Date"));
        JsonArray list = new JsonArray();
        for (JsonObject hw : homework(f)) {
            if (d == null || !d.toString().equals(str(hw, "HW_Date"))) continue;
            JsonObject o = hw.deepCopy();
            o.addProperty("Standard_Name", str(row("standards", "Standard_ID", str(hw, "HW_Standard_ID")), "Standard_Name"));
            o.addProperty("School_Name", str(row("schools", "School_ID", str(hw, "HW_School_ID")), "School_Name"));
            o.addProperty("Subject_Name", str(row("subjects", "Subject_ID", str(hw, "HW_Subject_ID")), "Subject_Name"));
            JsonArray files = new JsonArray();
            for (JsonObject a : st.where("homework_attachments", "Homework_Attachment_HomeworkID", str(hw, "HW_ID"))) {
                JsonObject ao = a.deepCopy();
                ao.addProperty("Homework_Attachment_DocumentURL", s.fileUrl(str(a, "Homework_Attachment_DocumentURL")));
                files.add(ao);
            }
            o.add("HWAttachment", files);
            list.add(o);
        }
        return list.size() == 0 ? SchoolServer.result("2", "No homework on this date") : with(ok("Homework found"), "Homework Date Wise", list).toString();
    }

    /** One entry per day with its remarks; a remark can be added on a day that has come. */
    private String reviews(Map<String, String> f) {
        JsonObject stu = row("students", "Student_ID", f.get("Student_ID"));
        LocalDate from = day(f.get("startdate")), to = day(f.get("enddate"));
        if (stu == null || from == null || to == null || to.isBefore(from)) return SchoolServer.result("2", "No remarks found");
        JsonObject cls = row("classes", "Class_ID", str(stu, "Student_Class_ID"));
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String date = d.toString();
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("isHoliday", dayState(str(stu, "Student_School_ID"), d));
            o.addProperty("addReview", d.isAfter(LocalDate.now()) ? "0" : "1");
            o.addProperty("Curr_Student_ID", str(stu, "Student_ID"));
            o.addProperty("Curr_Teacher_ID", str(cls, "Class_Teacher_ID"));
            o.addProperty("Curr_Parent_ID", orEmpty(str(stu, "Student_Parent_ID")));
            o.addProperty("Curr_Standard_ID", str(stu, "Student_Standard_ID"));
            o.addProperty("Curr_Class_ID", str(stu, "Student_Class_ID"));
            JsonArray data = new JsonArray();
            for (JsonObject r : st.filter("student_reviews", r -> str(r, "SR_Student_ID").equals(str(stu, "Student_ID")) && str(r, "SR_Create_Date").startsWith(date))) {
                JsonObject ro = r.deepCopy();
                ro.addProperty("Standard_Name", str(row("standards", "Standard_ID", str(r, "SR_Standard_ID")), "Standard_Name"));
                ro.addProperty("Class_Name", str(row("classes", "Class_ID", str(r, "SR_Class_ID")), "Class_Name"));
                ro.addProperty("Parent_Name", name(row("parents", "Parent_ID", str(r, "SR_Parent_ID")), "Parent"));
                ro.addProperty("Teacher_Name", orEmpty(str(row("teachers", "Teacher_ID", str(r, "SR_Teacher_ID")), "Teacher_Name")));
                data.add(ro);
            }
            o.add("data", data);
            days.add(o);
        }
        return with(ok("Remarks found"), "studentreviews", days).toString();
    }

    private String addReview(Map<String, String> f) {
        JsonObject stu = row("students", "Student_ID", f.get("SR_Student_ID"));
        LocalDate d = day(f.get("date"));
        String text = f.get("SR_Review");
        if (stu == null || d == null || d.isAfter(LocalDate.now()) || text == null || text.trim().isEmpty()
                || !"1".equals(f.get("SR_Sender_Type")) && !"2".equals(f.get("SR_Sender_Type"))) {
            return SchoolServer.result("2", "Please enter a remark for a day that has come");
        }
        JsonObject r = new JsonObject();
        r.addProperty("SR_School_ID", str(stu, "Student_School_ID"));
        for (String k : new String[]{"SR_Standard_ID", "SR_Class_ID", "SR_Student_ID", "SR_Teacher_ID", "SR_Parent_ID", "SR_Sender_Type"}) {
            r.addProperty(k, orEmpty(f.get(k)));
        }
        r.addProperty("SR_Review", text.trim());
        r.addProperty("SR_Create_Date", d + now().substring(10));
        r.addProperty("SR_Update_Date", now());
        st.insert("student_reviews", "SR_ID", r);
        return SchoolServer.result("1", "Remark added successfully");
    }

    /** A teacher's topics, a page at a time: pending ones by end date, or all by start date, newest first. */
    private String topics(Map<String, String> f, boolean pending) {
        List<JsonObject> l = st.filter("teacher_topics", r -> str(r, "TOPIC_School_ID").equals(f.get("School_ID"))
                && str(r, "TOPIC_Teacher_ID").equals(f.get("Teacher_ID")) && (!pending || "0".equals(str(r, "TOPIC_Teacher_Status"))));
        l.sort(pending ? Comparator.comparing(r -> str(r, "TOPIC_Enddate")) : Comparator.comparing((JsonObject r) -> str(r, "TOPIC_Startdate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject t : page(l, f)) {
            JsonObject o = t.deepCopy();
            o.addProperty("Standard_Name", str(row("standards", "Standard_ID", str(t, "TOPIC_Standard_ID")), "Standard_Name"));
            o.addProperty("Class_Name", str(row("classes", "Class_ID", str(t, "TOPIC_Class_ID")), "Class_Name"));
            o.addProperty("Subject_Name", str(row("subjects", "Subject_ID", str(t, "TOPIC_Subject_ID")), "Subject_Name"));
            data.add(o);
        }
        JsonObject o = data.size() == 0 ? reply("2", "No topic found") : ok("Topics found");
        return with(o, "data", data).toString();
    }

    private String submitTopic(Map<String, String> f) {
        JsonObject t = row("teacher_topics", "TOPIC_ID", f.get("Topic_ID"));
        String comment = f.get("Topic_comment");
        if (t == null || !str(t, "TOPIC_Teacher_ID").equals(f.get("Teacher_ID"))) return SchoolServer.result("2", "Topic not found");
        if (!"0".equals(str(t, "TOPIC_Teacher_Status"))) return SchoolServer.result("2", "This topic is already submitted");
        if (comment == null || comment.trim().isEmpty() || day(f.get("Topic_finishdate")) == null) {
            return SchoolServer.result("2", "Please enter a comment and a date");
        }
        t.addProperty("TOPIC_Teacher_Status", "1");
        t.addProperty("TOPIC_Teacher_Comment", comment.trim());
        t.addProperty("TOPIC_Teacher_Enddate", day(f.get("Topic_finishdate")).toString());
        t.addProperty("TOPIC_Modified_Date", now());
        return SchoolServer.result("1", "Topic submitted successfully");
    }

    /** A teacher's logbook, a page at a time, latest first. */
    private String logList(Map<String, String> f) {
        List<JsonObject> l = st.filter("teacher_logs", r -> str(r, "teacherlog_TeacherID").equals(f.get("Teacher_ID"))
                && str(r, "teacherlog_SchoolID").equals(f.get("School_ID")));
        l.sort(Comparator.comparing((JsonObject r) -> str(r, "teacherlog_logDate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject r : page(l, f)) {
            JsonObject o = r.deepCopy();
            o.addProperty("Teacher_Name", str(row("teachers", "Teacher_ID", f.get("Teacher_ID")), "Teacher_Name"));
            o.addProperty("School_Name", str(row("schools", "School_ID", f.get("School_ID")), "School_Name"));
            data.add(o);
        }
        JsonObject o = data.size() == 0 ? reply("2", "No logbook found") : ok("Logbook found");
        return with(o, "data", data).toString();
    }

    private String saveLog(Map<String, String> f, boolean add) {
        String text = f.get("teacherlog_logbook");
        JsonObject r = add ? new JsonObject() : row("teacher_logs", "teacherlog_ID", f.get("teacherlog_ID"));
        if (r == null) return SchoolServer.result("2", "Logbook not found");
        if (text == null || text.trim().isEmpty() || day(f.get("teacherlog_logDate")) == null
                || add && row("teachers", "Teacher_ID", f.get("teacherlog_TeacherID")) == null) {
            return SchoolServer.result("2", "Please enter a comment and a date");
        }
        r.addProperty("teacherlog_logbook", text.trim());
        r.addProperty("teacherlog_logDate", f.get("teacherlog_logDate"));
        r.addProperty("teacherlog_updateAt", now());
        if (!add) return SchoolServer.result("1", "Logbook updated successfully");
        r.addProperty("teacherlog_SchoolID", f.get("teacherlog_SchoolID"));
        r.addProperty("teacherlog_TeacherID", f.get("teacherlog_TeacherID"));
        r.addProperty("teacherlog_createAt", now());
        st.insert("teacher_logs", "teacherlog_ID", r);
        return SchoolServer.result("1", "Logbook added successfully");
    }
}
