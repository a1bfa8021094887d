/* Part of the school server stand-in: the school-life actions (events, holidays, newsletters, notifications, food, fees, email reports, wall, books), computed from the store. */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.str;

class SchoolLifeActions {
    private static final String[] DATED = {"events", "holidays", "newsletters", "notifications", "food_students",
            "emailreports", "posts", "post_comments", "book_students"};

    private final SchoolServer s;
    private final Store st;

    private SchoolLifeActions(SchoolServer s) {
        this.s = s;
        st = s.store;
    }

    static void register(SchoolServer s) {
        SchoolLifeActions a = new SchoolLifeActions(s);
        a.shiftSeedDates();
        s.on("getUpcomingEventperSchool", (f, x) -> a.events(f, true));
        s.on("getAllEventperSchool", (f, x) -> a.events(f, false));
        s.on("getEventListById", (f, x) -> a.eventById(f));
        s.on("getEventAttendStatus", (f, x) -> a.attend(f));
        s.on("getHolidayperSchool", (f, x) -> a.holidays(a.st.where("holidays", "Holiday_School_ID", f.get("School_ID"))));
        s.on("getHolidayListById", (f, x) -> a.holidays(a.st.where("holidays", "Holiday_ID", f.get("Holiday_ID"))));
        s.on("getnewsletter", (f, x) -> a.newsletters(f, null));
        s.on("getnewsletter_new", (f, x) -> a.newsletters(f, f.get("Parent_ID")));
        s.on("add_parentsignature", a::sign);
        s.on("deniedSignature", (f, x) -> a.deny(f));
        s.on("getNotification", (f, x) -> a.notifications(f));
        s.on("readNotification", (f, x) -> a.read(a.st.where("notifications", "Notificationsweb_ID", f.get("Notification_ID"))));
        s.on("readAllNotification", (f, x) -> a.read(a.st.filter("notifications", r -> f.get("User_Type") != null
                && f.get("User_Type").equals(str(r, "Notificationsweb_ToUsertype")) && String.valueOf(f.get("User_ID")).equals(str(r, "Notificationsweb_ToUserID")))));
        s.on("getStudentcal_food", (f, x) -> a.foodWeek(f));
        s.on("getStudentFoodList", (f, x) -> a.foodList(f));
        s.on("changeStudentFoodStatus", (f, x) -> a.chooseFood(f));
        s.on("getstudentsfees_1_2", (f, x) -> a.fees(f));
        s.on("getemailreport", (f, x) -> a.emailReports(f));
        s.on("getteacherpostlist", (f, x) -> a.posts(f, "2", f.get("Teacher_ID")));
        s.on("getparentpostlist", (f, x) -> a.posts(f, "1", f.get("User_ID")));
        s.on("addpostlike", (f, x) -> a.like(f));
        s.on("addpostcomment", (f, x) -> a.comment(f));
        s.on("getpostcommentlist", (f, x) -> a.comments(f));
        s.on("deletecomment", (f, x) -> a.deleteComment(f));
        s.on("deletepost", (f, x) -> a.deletePost(f));
        s.on("getteacherclasslist", (f, x) -> a.teacherClasses(f));
        s.on("addpost", (f, x) -> a.savePost(f, null));
        s.on("editpost", (f, x) -> a.savePost(f, f.get("Post_ID")));
        s.on("addpostFile", a::postFile);
        s.on("getStudents_bookList", (f, x) -> a.books(f));
    }

    /** Seed dates are written "@+N time" (N days from today) or "@w+N" (from this week's Monday). */
    private void shiftSeedDates() {
        for (String t : DATED) {
            for (JsonElement e : st.table(t)) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (!v.startsWith("@")) continue;
                    boolean week = v.startsWith("@w");
                    String[] p = v.substring(week ? 2 : 1).split(" ", 2);
                    LocalDate d = (week ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.now()).plusDays(Integer.parseInt(p[0].replace("+", "")));
                    f.setValue(new JsonPrimitive(d + (p.length > 1 ? " " + p[1] : "")));
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.add(key, value);
        return o.toString();
    }

    private String link(String name) {
        return name == null ? "" : name.isEmpty() || name.startsWith("http") ? name : s.fileUrl(name);
    }

    /** A copy of a row with its file names turned into links. */
    private JsonObject out(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("Image") || k.endsWith("DocumentURL") || k.endsWith("Video") && !k.endsWith("isVideo") || k.endsWith("Videourl") || k.endsWith("Signatureurl")) {
                e.setValue(new JsonPrimitive(link(e.getValue().getAsString())));
            }
        }
        return o;
    }

    private JsonArray outAll(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(out(r));
        return a;
    }

    private String schoolName(String id) {
        return str(st.first("schools", "School_ID", id), "School_Name");
    }

    // ---- events ----

    /** The attendance answer of a user (parents per child) for an event, "0" when none. */
    private String attendStatus(String event, String type, String user, String related) {
        for (JsonObject r : st.where("event_attend", "EventAttendStatus_EventID", event)) {
            if (String.valueOf(type).equals(str(r, "EventAttendStatus_UserType")) && String.valueOf(user).equals(str(r, "EventAttendStatus_UserID"))
                    && (related == null || related.equals(str(r, "RelatedId")))) return str(r, "EventAttendStatus_Status");
        }
        return "0";
    }

    private JsonObject event(JsonObject e, String type, String user, String related) {
        JsonObject o = out(e);
        o.addProperty("School_Name", schoolName(str(e, "Event_School_ID")));
        o.addProperty("Event_AttendStatus", attendStatus(str(e, "Event_ID"), type, user, related));
        o.addProperty("isUpcoming", upcoming(e) ? "1" : "0");
        o.add("eventgallery", outAll(st.where("event_gallery", "EventGallery_Event_ID", str(e, "Event_ID"))));
        return o;
    }

    private static boolean upcoming(JsonObject e) {
        String end = str(e, "Event_EndDate");
        return (end.length() > 10 ? end : end + " 23:59:59").compareTo(now()) >= 0;
    }

    private String events(Map<String, String> f, boolean onlyUpcoming) {
        String type = f.get("Login_type"), user = f.get("Login_UserID"), related = "";
        if (f.containsKey("Parent_ID")) {
            related = user;
            user = f.get("Parent_ID");
        } else if ("3".equals(type)) {
            related = user;
        }
        List<JsonObject> rows = st.filter("events", r -> str(r, "Event_School_ID").equals(f.get("School_ID"))
                && "1".equals(str(r, "Event_Status")) && (!onlyUpcoming || upcoming(r)));
        rows.sort(Comparator.comparing(r -> str(r, "Event_StartDate")));
        JsonObject o = new JsonObject();
        o.addProperty("result", rows.isEmpty() ? "2" : "1");
        o.addProperty("message", rows.isEmpty() ? "No event found" : rows.size() + " events");
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(event(r, type, user, related));
        o.add("eventdetails", a);
        return o.toString();
    }

    private String eventById(Map<String, String> f) {
        JsonObject e = st.first("events", "Event_ID", f.get("Event_ID"));
        if (e == null) return SchoolServer.result("2", "No event found");
        JsonArray a = new JsonArray();
        a.add(event(e, f.get("Login_type"), f.get("Login_UserID"), null));
        return ok("eventdetails", a);
    }

    private String attend(Map<String, String> f) {
        String ev = f.get("EventAttendStatus_EventID"), type = f.get("EventAttendStatus_UserType"), user = f.get("EventAttendStatus_UserID");
        String related = f.getOrDefault("RelatedId", ""), status = f.get("EventAttendStatus_Status");
        JsonObject e = st.first("events", "Event_ID", ev);
        JsonObject o = new JsonObject();
        if (e == null || !upcoming(e) || user == null || !"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            o.addProperty("result", "2");
            o.addProperty("message", "The answer can't be changed");
            o.addProperty("Event_Status", attendStatus(ev, type, user, related));
            return o.toString();
        }
        JsonObject row = null;
        for (JsonObject r : st.where("event_attend", "EventAttendStatus_EventID", ev)) {
            if (type.equals(str(r, "EventAttendStatus_UserType")) && user.equals(str(r, "EventAttendStatus_UserID"))
                    && related.equals(str(r, "RelatedId"))) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("EventAttendStatus_EventID", ev);
            row.addProperty("EventAttendStatus_UserType", type);
            row.addProperty("EventAttendStatus_UserID", user);
            row.addProperty("RelatedId", related);
            st.insert("event_attend", "EventAttendStatus_ID", row);
        }
        row.addProperty("EventAttendStatus_Status", status);
        o.addProperty("result", "1");
        o.addProperty("message", "Your answer is saved");
        o.addProperty("Event_Status", status);
        return o.toString();
    }

    // ---- holidays ----

    private String holidays(List<JsonObject> rows) {
        if (rows.isEmpty()) return SchoolServer.result("2", "No Data Found.");
        rows.sort(Comparator.comparing(r -> str(r, "Holiday_Start_Date")));
        JsonArray a = new JsonArray();
        for (JsonObject h : rows) {
            JsonObject o = out(h);
            o.addProperty("School_Name", schoolName(str(h, "Holiday_School_ID")));
            o.add("holidaygallery", outAll(st.where("holiday_gallery", "HolidayGallery_Holiday_ID", str(h, "Holiday_ID"))));
            a.add(o);
        }
        return ok("holidaydetails", a);
    }

    // ---- newsletters ----

    private boolean forClass(JsonObject r, String prefix, Map<String, String> f) {
        String std = str(r, prefix + "Standard_ID"), cls = str(r, prefix + "Class_ID");
        return str(r, prefix + "School_ID").equals(f.get("School_ID")) && ("0".equals(std) || std.equals(f.get("Standard_ID")))
                && ("0".equals(cls) || cls.equals(f.get("Class_ID")));
    }

    private void addClassNames(JsonObject o, Map<String, String> f) {
        o.addProperty("School_Name", schoolName(f.get("School_ID")));
        o.addProperty("Standard_Name", str(st.first("standards", "Standard_ID", f.get("Standard_ID")), "Standard_Name"));
        o.addProperty("Class_Name", str(st.first("classes", "Class_ID", f.get("Class_ID")), "Class_Name"));
    }

    private JsonObject permission(String newsletter, String parent) {
        for (JsonObject p : st.where("newsletter_permissions", "Newsletter_ID", newsletter)) {
            if (parent.equals(str(p, "Parent_ID"))) return p;
        }
        return null;
    }

    private String newsletters(Map<String, String> f, String parent) {
        List<JsonObject> rows = st.filter("newsletters", r -> "1".equals(str(r, "Newsletter_Status")) && forClass(r, "Newsletter_", f));
        if (rows.isEmpty()) return SchoolServer.result("2", "No newsletter found");
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "Newsletter_Date")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = out(n);
            if (parent == null) {
                o.remove("Newsletter_Type");
            } else {
                JsonObject p = permission(str(n, "Newsletter_ID"), parent);
                JsonObject perm = new JsonObject();
                perm.addProperty("Newsletter_Parentpermittion_Status", !"1".equals(str(n, "Newsletter_Type")) ? "3"
                        : p == null ? "0" : str(p, "Newsletter_Parentpermittion_Status"));
                perm.addProperty("Newsletterper_ID", p == null ? "" : str(p, "Newsletterper_ID"));
                perm.addProperty("Newsletter_Parentpermittion_Signatureurl", p == null ? "" : link(str(p, "Newsletter_Parentpermittion_Signatureurl")));
                o.add("Newsletter_Parentpermittion", perm);
            }
            addClassNames(o, f);
            o.add("Newsletter_Attachment", outAll(st.where("newsletter_attachments", "Newsletter_Attachment_NewsletterID", str(n, "Newsletter_ID"))));
            a.add(o);
        }
        return ok("newsletterdetails", a);
    }

    private String sign(Map<String, String> f, Map<String, byte[]> files) throws Exception {
        JsonObject n = st.first("newsletters", "Newsletter_ID", f.get("Newsletter_ID"));
        byte[] data = files.get("Signature");
        if (n == null || !"1".equals(str(n, "Newsletter_Type")) || st.first("parents", "Parent_ID", f.get("Parent_ID")) == null
                || data == null || data.length == 0) return SchoolServer.result("2", "Could not save the signature");
        JsonObject p = permission(str(n, "Newsletter_ID"), f.get("Parent_ID"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("Newsletter_ID", str(n, "Newsletter_ID"));
            p.addProperty("Parent_ID", f.get("Parent_ID"));
            st.insert("newsletter_permissions", "Newsletterper_ID", p);
        }
        String link = s.keepUpload(f.get("Signature"), data);
        p.addProperty("Students_ID", f.get("Students_ID"));
        p.addProperty("Newsletter_Parentpermittion_Status", "1");
        p.addProperty("Newsletter_Parentpermittion_Signatureurl", link.substring(link.indexOf("/files/") + 7));
        p.addProperty("Newsletter_Parentpermittion_Date", now());
        return SchoolServer.result("1", "Signature saved");
    }

    private String deny(Map<String, String> f) {
        JsonObject p = st.first("newsletter_permissions", "Newsletterper_ID", f.get("Newsletterper_ID"));
        if (p == null) return SchoolServer.result("2", "Permission not found");
        p.addProperty("Newsletter_Parentpermittion_Status", "2");
        p.addProperty("Newsletter_Parentpermittion_Date", now());
        return SchoolServer.result("1", "Permission denied");
    }

    // ---- notifications ----

    private String notifications(Map<String, String> f) {
        String sid = f.get("Student_ID");
        List<JsonObject> rows = st.filter("notifications", r -> str(r, "Notificationsweb_ToUsertype").equals(f.get("User_Type"))
                && str(r, "Notificationsweb_ToUserID").equals(f.get("User_ID"))
                && (sid == null || !r.has("Notificationsweb_Student_ID") || sid.equals(str(r, "Notificationsweb_Student_ID"))));
        if (rows.isEmpty()) return SchoolServer.result("2", "No Data Found.");
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "Notificationsweb_CreateDate")).reversed());
        JsonObject stu = st.first("students", "Student_ID", sid);
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = r.deepCopy();
            String type = str(r, "Notificationsweb_Type"), rel = str(r, "Notificationsweb_relatedID");
            if (stu != null && ("3".equals(type) || "4".equals(type))) {
                JsonObject d = new JsonObject();
                d.addProperty("3".equals(type) ? "Exam_ID" : "Test_ID", rel);
                d.addProperty("Standard_ID", str(stu, "Student_Standard_ID"));
                d.addProperty("Class_ID", str(stu, "Student_Class_ID"));
                d.addProperty("School_ID", str(stu, "Student_School_ID"));
                o.add("3".equals(type) ? "timetabledetails" : "Testdetails", d);
            }
            a.add(o);
        }
        return ok("getNotificationdetails", a);
    }

    private String read(List<JsonObject> rows) {
        if (rows.isEmpty()) return SchoolServer.result("2", "No notification found");
        for (JsonObject r : rows) r.addProperty("Notificationsweb_Flag", "1");
        return SchoolServer.result("1", rows.size() + " read");
    }

    // ---- food ----

    /** Weekends and the school's holidays have no food. */
    private boolean holiday(LocalDate d, String school) {
        if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) return true;
        String day = d.toString();
        return !st.filter("holidays", r -> str(r, "Holiday_School_ID").equals(school)
                && str(r, "Holiday_Start_Date").compareTo(day) <= 0 && str(r, "Holiday_End_Date").compareTo(day) >= 0).isEmpty();
    }

    private List<JsonObject> chosen(String student, String date) {
        return st.filter("food_students", r -> str(r, "foodstudents_Student_ID").equals(student)
                && str(r, "foodstudents_Date").equals(date) && "1".equals(str(r, "foodstudents_Status")));
    }

    private String foodWeek(Map<String, String> f) {
        JsonObject stu = st.first("students", "Student_ID", f.get("Student_ID"));
        LocalDate from, to;
        try {
            from = LocalDate.parse(f.get("startdate"));
            to = LocalDate.parse(f.get("enddate"));
        } catch (Exception e) {
            return SchoolServer.result("0", "Invalid dates");
        }
        if (stu == null || to.isBefore(from)) return SchoolServer.result("2", "No data found");
        String school = str(stu, "Student_School_ID");
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            boolean off = holiday(d, school);
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("isHoliday", off ? "1" : "0");
            o.addProperty("addReview", off || d.isBefore(LocalDate.now()) ? "0" : "1");
            o.addProperty("Curr_Student_ID", str(stu, "Student_ID"));
            o.addProperty("Curr_Teacher_ID", str(st.first("classes", "Class_ID", str(stu, "Student_Class_ID")), "Class_Teacher_ID"));
            o.addProperty("Curr_Parent_ID", str(stu, "Student_Parent_ID"));
            o.addProperty("Curr_Standard_ID", str(stu, "Student_Standard_ID"));
            o.addProperty("Curr_Class_ID", str(stu, "Student_Class_ID"));
            o.add("data", new JsonArray());
            JsonArray food = new JsonArray();
            for (JsonObject c : chosen(str(stu, "Student_ID"), d.toString())) {
                JsonObject n = new JsonObject();
                n.addProperty("food_Name", str(st.first("foods", "food_ID", str(c, "foodstudents_foodID")), "food_Name"));
                food.add(n);
            }
            o.add("fooddata", food);
            days.add(o);
        }
        return ok("studentreviews", days);
    }

    private String foodList(Map<String, String> f) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        o.addProperty("result", 1);
        o.add("details", a);
        String date = f.get("foodstudents_Date");
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (Exception e) {
            o.addProperty("result", 0);
            o.addProperty("message", "Invalid date");
            return o.toString();
        }
        if (holiday(d, f.get("School_ID"))) {
            o.addProperty("result", 0);
            o.addProperty("message", "There is no food on holidays");
            return o.toString();
        }
        List<JsonObject> mine = chosen(f.get("Student_ID"), date);
        for (JsonObject food : st.filter("foods", r -> str(r, "food_School_ID").equals(f.get("School_ID")) && "1".equals(str(r, "food_Status")))) {
            JsonObject r = food.deepCopy();
            boolean on = mine.stream().anyMatch(c -> str(c, "foodstudents_foodID").equals(str(food, "food_ID")));
            r.addProperty("foodstudents_Status", on ? "1" : "0");
            a.add(r);
        }
        o.addProperty("message", a.size() == 0 ? "No food found" : a.size() + " items");
        return o.toString();
    }

    private String chooseFood(Map<String, String> f) {
        String student = f.get("Student_ID"), date = f.get("foodstudents_Date"), food = f.get("foodstudents_foodID");
        if (st.first("students", "Student_ID", student) == null || st.first("foods", "food_ID", food) == null
                || date == null || date.compareTo(LocalDate.now().toString()) < 0) return SchoolServer.result("2", "Food can't be changed");
        JsonObject row = st.filter("food_students", r -> str(r, "foodstudents_Student_ID").equals(student)
                && str(r, "foodstudents_Date").equals(date) && str(r, "foodstudents_foodID").equals(food)).stream().findFirst().orElse(null);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("foodstudents_School_ID", f.get("School_ID"));
            row.addProperty("foodstudents_Student_ID", student);
            row.addProperty("foodstudents_Date", date);
            row.addProperty("foodstudents_foodID", food);
            st.insert("food_students", "foodstudents_ID", row);
        }
        row.addProperty("foodstudents_Status", "1".equals(f.get("foodstudents_Status")) ? "1" : "0");
        return SchoolServer.result("1", "Food updated");
    }

    // ---- fees ----

    private String fees(Map<String, String> f) {
        JsonObject stu = st.first("students", "Student_ID", f.get("Student_ID"));
        if (stu == null) return SchoolServer.result("2", "There is no details available for Fees");
        String sid = str(stu, "Student_ID");
        JsonObject school = st.first("schools", "School_ID", str(stu, "Student_School_ID"));
        List<String> years = new ArrayList<>();
        for (JsonObject r : st.where("fees", "Fees_Standard_ID", str(stu, "Student_Standard_ID"))) {
            if (!years.contains(str(r, "Academic_year"))) years.add(str(r, "Academic_year"));
        }
        for (JsonObject r : st.where("clubfees_students", "clubfeesstu_Student_ID", sid)) {
            if (!years.contains(str(r, "Academic_year"))) years.add(str(r, "Academic_year"));
        }
        years.sort(Comparator.reverseOrder());
        int total = 0, paid = 0, club = 0, clubPaid = 0, clubDiscount = 0;
        JsonArray all = new JsonArray();
        for (String year : years) {
            JsonObject d = new JsonObject();
            d.addProperty("School_Image", link(school.getAsJsonArray("School_Image").get(0).getAsString()));
            d.addProperty("School_Name", str(school, "School_Name"));
            for (String k : new String[]{"Student_FName", "Student_MName", "Student_LName", "Student_RollNo", "Student_Standard_ID"}) d.addProperty(k, str(stu, k));
            d.addProperty("Standard_Name", str(st.first("standards", "Standard_ID", str(stu, "Student_Standard_ID")), "Standard_Name"));
            d.addProperty("Class_Name", str(st.first("classes", "Class_ID", str(stu, "Student_Class_ID")), "Class_Name"));
            d.addProperty("Academic_year", year);
            JsonArray types = new JsonArray();
            for (JsonObject fee : st.filter("fees", r -> year.equals(str(r, "Academic_year")) && str(stu, "Student_Standard_ID").equals(str(r, "Fees_Standard_ID")))) {
                JsonObject res = st.filter("fees_results", r -> sid.equals(str(r, "Student_ID")) && str(fee, "Fees_ID").equals(str(r, "Fees_ID")))
                        .stream().findFirst().orElse(null);
                int units = "1".equals(str(fee, "Fees_Types")) && res != null ? Integer.parseInt(str(res, "feesresult_num_unit")) : 1;
                int amount = Integer.parseInt(str(fee, "Fees_Amount")), sum = units * amount;
                int got = res == null ? 0 : Integer.parseInt(str(res, "Feesresult_Paid_Amount"));
                JsonObject o = fee.deepCopy();
                o.addProperty("feesresult_num_unit", String.valueOf(units));
                o.addProperty("feesresult_pr_unit_fees", String.valueOf(amount));
                o.addProperty("Feesresult_Total_Amount", String.valueOf(sum));
                o.addProperty("Feesresult_Paid_Amount", got);
                types.add(o);
                total += sum;
                paid += got;
            }
            d.add("FeesType", types);
            JsonArray clubs = new JsonArray();
            for (JsonObject cs : st.filter("clubfees_students", r -> sid.equals(str(r, "clubfeesstu_Student_ID")) && year.equals(str(r, "Academic_year")))) {
                JsonObject o = cs.deepCopy();
                JsonObject c = st.first("clubfees", "Clubfees_ID", str(cs, "clubfeesstu_Clubfees_ID"));
                for (Map.Entry<String, JsonElement> e : c.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
                o.remove("Academic_year");
                clubs.add(o);
                club += Integer.parseInt(str(c, "clubfeesd_Amount"));
                clubPaid += Integer.parseInt(str(cs, "clubfeespaid"));
                clubDiscount += Integer.parseInt(str(cs, "clubfeesdiscount"));
            }
            d.add("ClubFeesType", clubs);
            all.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", all.size() == 0 ? "2" : "1");
        o.addProperty("message", all.size() == 0 ? "There is no details available for Fees" : "Fees found");
        o.addProperty("totalfees", total);
        o.addProperty("totalfeespaid", paid);
        o.addProperty("totalfeespending", total - paid);
        o.addProperty("totalclubfees", club);
        o.addProperty("totalclubfeespaid", clubPaid);
        o.addProperty("totalclubfeesdiscount", clubDiscount);
        o.addProperty("totalclubfeespending", club - clubPaid - clubDiscount);
        o.add("AllDetails", all);
        return o.toString();
    }

    // ---- email reports ----

    private String emailReports(Map<String, String> f) {
        String sid = f.get("Students_ID");
        List<JsonObject> rows = st.filter("emailreports", r -> "1".equals(str(r, "Emailreport_Status")) && forClass(r, "Emailreport_", f)
                && ("0".equals(str(r, "Emailreport_Student_ID")) || str(r, "Emailreport_Student_ID").equals(sid)));
        if (rows.isEmpty()) return SchoolServer.result("2", "No email report found");
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "Emailreport_Createdate")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = out(r);
            addClassNames(o, f);
            o.add("Emailreport_Attachment", outAll(st.where("emailreport_attachments", "Emailreport_Attachment_EmailreportID", str(r, "Emailreport_ID"))));
            a.add(o);
        }
        return ok("newsletterdetails", a);
    }

    // ---- student wall ----

    /** Standard and class pairs a teacher teaches (a subject or the class teacher's own class). */
    private List<JsonObject> teacherClassRows(String teacher) {
        List<JsonObject> l = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        JsonObject t = st.first("teachers", "Teacher_ID", teacher);
        if (t == null) return l;
        List<JsonObject> classes = new ArrayList<>(st.where("classes", "Class_ID", str(t, "Teacher_Class_ID")));
        for (JsonObject sub : st.where("subjects", "Subject_Teacher_ID", teacher)) classes.addAll(st.where("classes", "Class_ID", str(sub, "Subject_Class_ID")));
        for (JsonObject c : classes) {
            if (seen.contains(str(c, "Class_ID"))) continue;
            seen.add(str(c, "Class_ID"));
            l.add(c);
        }
        return l;
    }

    private String userName(String type, String id) {
        if ("2".equals(type)) return str(st.first("teachers", "Teacher_ID", id), "Teacher_Name");
        JsonObject p = st.first("parents", "Parent_ID", id);
        return p == null ? "" : str(p, "Parent_FName") + " " + str(p, "Parent_LName");
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("Name", userName(str(c, "postComment_User_Type"), str(c, "postComment_User_ID")));
        return o;
    }

    private List<JsonObject> postComments(String post) {
        List<JsonObject> l = st.where("post_comments", "postComment_Post_ID", post);
        l.sort(Comparator.comparing((JsonObject r) -> str(r, "postComment_Create_Date")).reversed());
        return l;
    }

    private List<JsonObject> likes(String post) {
        return st.where("post_likes", "Post_ID", post);
    }

    private JsonObject postOut(JsonObject p, String type, String user) {
        JsonObject o = p.deepCopy();
        JsonObject t = st.first("teachers", "Teacher_ID", str(p, "Post_Author"));
        JsonArray media = new JsonArray();
        for (JsonObject m : st.where("post_media", "Post_ID", str(p, "Post_ID"))) {
            JsonObject u = new JsonObject();
            for (String k : new String[]{"Url_Image", "Url_Thumbimage", "Url_Imagesquare", "Url_Videourl"}) u.addProperty(k, link(str(m, k)));
            u.addProperty("Url_IsVideo", str(m, "Url_IsVideo"));
            media.add(u);
        }
        JsonObject first = media.size() > 0 ? media.get(0).getAsJsonObject() : null;
        for (String k : new String[]{"Image", "Thumbimage", "Imagesquare", "Videourl"}) o.addProperty("Post_" + k, first == null ? "" : str(first, "Url_" + k));
        o.addProperty("Post_Isvideo", first == null ? "0" : str(first, "Url_IsVideo"));
        o.addProperty("Teacher_Image", link(str(t, "Teacher_Image")));
        o.addProperty("Teacher_Name", str(t, "Teacher_Name"));
        List<JsonObject> likes = likes(str(p, "Post_ID"));
        o.addProperty("TotalPostLike", String.valueOf(likes.size()));
        o.addProperty("UserPostLike", likes.stream().anyMatch(l -> type.equals(str(l, "User_Type")) && String.valueOf(user).equals(str(l, "User_ID"))) ? "1" : "0");
        List<JsonObject> comments = postComments(str(p, "Post_ID"));
        o.addProperty("TotalCommnetCount", String.valueOf(comments.size()));
        JsonArray cl = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(2, comments.size()))) cl.add(commentOut(c));
        o.add("Commnetlist", cl);
        o.add("Media", media);
        return o;
    }

    private String posts(Map<String, String> f, String type, String user) {
        List<JsonObject> rows;
        if ("2".equals(type)) {
            List<String> classes = new ArrayList<>();
            for (JsonObject c : teacherClassRows(user)) classes.add(str(c, "Class_ID"));
            rows = st.filter("posts", r -> str(r, "Post_School_ID").equals(f.get("School_ID"))
                    && (classes.contains(str(r, "Post_Class_ID")) || str(r, "Post_Author").equals(user)));
        } else {
            rows = st.filter("posts", r -> str(r, "Post_School_ID").equals(f.get("School_ID"))
                    && str(r, "Post_Standard_ID").equals(f.get("Standard_ID")) && str(r, "Post_Class_ID").equals(f.get("Class_ID")));
        }
        rows.removeIf(r -> !"1".equals(str(r, "Post_Status")));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "Post_Create_Date")).reversed());
        int from = Math.max(0, parse(f.get("Start_No"), 0)), n = Math.max(0, parse(f.get("End_No"), 5));
        JsonArray a = new JsonArray();
        for (JsonObject r : rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size()))) a.add(postOut(r, type, user));
        JsonObject o = new JsonObject();
        o.addProperty("result", a.size() == 0 ? "2" : "1");
        o.addProperty("message", a.size() == 0 ? "No more posts" : a.size() + " posts");
        o.add("data", a);
        return o.toString();
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    private JsonObject post(String id) {
        JsonObject p = st.first("posts", "Post_ID", id);
        return p != null && "1".equals(str(p, "Post_Status")) ? p : null;
    }

    private String like(Map<String, String> f) {
        JsonObject p = post(f.get("Post_ID"));
        String type = f.get("User_Type"), user = f.get("User_ID");
        if (p == null || user == null) return SchoolServer.result("2", "Post not found");
        boolean liked = st.table("post_likes").asList().removeIf(e -> str(e.getAsJsonObject(), "Post_ID").equals(str(p, "Post_ID"))
                && String.valueOf(type).equals(str(e.getAsJsonObject(), "User_Type")) && user.equals(str(e.getAsJsonObject(), "User_ID")));
        if (!liked) {
            JsonObject l = new JsonObject();
            l.addProperty("Post_ID", str(p, "Post_ID"));
            l.addProperty("User_Type", type);
            l.addProperty("User_ID", user);
            l.addProperty("Create_Date", now());
            st.insert("post_likes", "PostLike_ID", l);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("TotalPostLike", String.valueOf(likes(str(p, "Post_ID")).size()));
        o.addProperty("UserPostLike", liked ? "0" : "1");
        return o.toString();
    }

    private String comment(Map<String, String> f) {
        JsonObject p = post(f.get("Post_ID"));
        String text = f.get("Comment");
        if (p == null || !"1".equals(str(p, "Post_allowCommnet"))) return SchoolServer.result("2", "Comments are not allowed");
        if (text == null || new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8).trim().isEmpty()) {
            return SchoolServer.result("2", "Please enter a comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("postComment_Post_ID", str(p, "Post_ID"));
        c.addProperty("postComment_User_Type", f.get("User_Type"));
        c.addProperty("postComment_User_ID", f.get("User_ID"));
        c.addProperty("postComment_Content", text);
        c.addProperty("postComment_Create_Date", now());
        c.addProperty("postComment_Update_Date", now());
        String id = st.insert("post_comments", "postComment_ID", c);
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", "Comment added");
        o.addProperty("postComment_ID", id);
        return o.toString();
    }

    private String comments(Map<String, String> f) {
        List<JsonObject> all = postComments(f.get("Post_ID"));
        int from = Math.max(0, parse(f.get("Start_No"), 0)), n = Math.max(0, parse(f.get("End_No"), 10));
        JsonArray a = new JsonArray();
        for (JsonObject c : all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()))) a.add(commentOut(c));
        JsonObject o = new JsonObject();
        o.addProperty("result", a.size() == 0 ? "2" : "1");
        o.addProperty("message", a.size() == 0 ? "No more comments" : a.size() + " comments");
        o.add("commentlist", a);
        return o.toString();
    }

    private static boolean isUser(JsonObject row, String typeField, String idField, Map<String, String> f) {
        return str(row, typeField).equals(f.get("User_Type")) && str(row, idField).equals(f.get("User_ID"));
    }

    private String deleteComment(Map<String, String> f) {
        JsonObject c = st.first("post_comments", "postComment_ID", f.get("Comment_ID"));
        JsonObject p = c == null ? null : st.first("posts", "Post_ID", str(c, "postComment_Post_ID"));
        if (p == null || !str(p, "Post_ID").equals(f.get("Post_ID"))) return SchoolServer.result("2", "Comment not found");
        boolean author = "2".equals(f.get("User_Type")) && str(p, "Post_Author").equals(f.get("User_ID"));
        if (!author && !isUser(c, "postComment_User_Type", "postComment_User_ID", f)) return SchoolServer.result("2", "You can't delete this comment");
        st.delete("post_comments", "postComment_ID", str(c, "postComment_ID"));
        return SchoolServer.result("1", "Comment deleted");
    }

    private String deletePost(Map<String, String> f) {
        JsonObject p = post(f.get("Post_ID"));
        if (p == null || !"2".equals(f.get("User_Type")) || !str(p, "Post_Author").equals(f.get("User_ID"))) {
            return SchoolServer.result("2", "You can't delete this post");
        }
        String id = str(p, "Post_ID");
        for (String t : new String[]{"post_media", "post_likes"}) st.delete(t, "Post_ID", id);
        st.delete("post_comments", "postComment_Post_ID", id);
        st.delete("posts", "Post_ID", id);
        return SchoolServer.result("1", "Post deleted");
    }

    private String teacherClasses(Map<String, String> f) {
        String teacher = f.get("Teacher_ID");
        JsonArray a = new JsonArray();
        JsonObject t = st.first("teachers", "Teacher_ID", teacher);
        for (JsonObject c : teacherClassRows(teacher)) {
            if (!str(c, "Class_School_ID").equals(f.get("School_ID"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("TCSS_ID", String.valueOf(a.size() + 1));
            o.addProperty("TCSS_School_ID", str(c, "Class_School_ID"));
            o.addProperty("TCSS_Teacher_ID", teacher);
            o.addProperty("TCSS_Standard_ID", str(c, "Class_Standard_ID"));
            o.addProperty("TCSS_Class_ID", str(c, "Class_ID"));
            JsonObject sub = st.filter("subjects", r -> teacher.equals(str(r, "Subject_Teacher_ID")) && str(c, "Class_ID").equals(str(r, "Subject_Class_ID")))
                    .stream().findFirst().orElse(null);
            o.addProperty("TCSS_Subject_ID", sub == null ? "0" : str(sub, "Subject_ID"));
            o.addProperty("TCSS_isClassTeacher", str(c, "Class_ID").equals(str(t, "Teacher_Class_ID")) ? "1" : "0");
            o.addProperty("TCSS_Create_Date", str(t, "Teacher_Create_Date"));
            o.addProperty("TCSS_Modified_Date", str(t, "Teacher_Modified_Date"));
            o.addProperty("Standard_Name", str(st.first("standards", "Standard_ID", str(c, "Class_Standard_ID")), "Standard_Name"));
            o.addProperty("Class_Name", str(c, "Class_Name"));
            a.add(o);
        }
        return a.size() == 0 ? SchoolServer.result("2", "No class found") : ok("data", a);
    }

    private static boolean blank(String base64) {
        try {
            return base64 == null || new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8).trim().isEmpty();
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private String savePost(Map<String, String> f, String id) {
        String teacher = f.get("Teacher_ID");
        boolean teaches = teacherClassRows(teacher).stream().anyMatch(c -> str(c, "Class_ID").equals(f.get("Class_ID"))
                && str(c, "Class_Standard_ID").equals(f.get("Standard_ID")));
        if (!teaches) return SchoolServer.result("2", "Please select class");
        if (blank(f.get("Post_Title"))) return SchoolServer.result("2", "Please enter title");
        if (blank(f.get("Post_Content"))) return SchoolServer.result("2", "Please enter description");
        JsonObject p;
        if (id == null) {
            p = new JsonObject();
            p.addProperty("Post_Author", teacher);
            p.addProperty("Post_Status", "1");
            p.addProperty("Post_Create_Date", now());
        } else {
            p = post(id);
            if (p == null || !str(p, "Post_Author").equals(teacher)) return SchoolServer.result("2", "You can't edit this post");
        }
        p.addProperty("Post_Title_Encode", f.get("Post_Title"));
        p.addProperty("Post_Content_Encode", f.get("Post_Content"));
        p.addProperty("Post_School_ID", f.get("School_ID"));
        p.addProperty("Post_Standard_ID", f.get("Standard_ID"));
        p.addProperty("Post_Class_ID", f.get("Class_ID"));
        p.addProperty("Post_allowCommnet", "1".equals(f.get("Post_allowCommnet")) ? "1" : "0");
        p.addProperty("Post_Modified_Date", now());
        if (id == null) id = st.insert("posts", "Post_ID", p);
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", f.containsKey("Post_ID") ? "Post updated" : "Post added");
        o.addProperty("Post_ID", id);
        return o.toString();
    }

    private String postFile(Map<String, String> f, Map<String, byte[]> files) throws Exception {
        JsonObject p = post(f.get("Post_ID"));
        byte[] data = files.get("File");
        if (p == null || data == null || data.length == 0) return SchoolServer.result("2", "Could not add the file");
        String link = s.keepUpload(f.get("File"), data);
        String name = link.substring(link.indexOf("/files/") + 7);
        boolean video = "1".equals(f.get("Isvideo"));
        JsonObject m = new JsonObject();
        m.addProperty("Post_ID", str(p, "Post_ID"));
        m.addProperty("Url_Image", video ? "" : name);
        m.addProperty("Url_Thumbimage", video ? "" : name);
        m.addProperty("Url_Imagesquare", video ? "" : name);
        m.addProperty("Url_Videourl", video ? name : "");
        m.addProperty("Url_IsVideo", video ? "1" : "0");
        st.insert("post_media", "PostMedia_ID", m);
        return SchoolServer.result("1", "File added");
    }

    // ---- books ----

    private String books(Map<String, String> f) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonObject bs : st.where("book_students", "bookstudent_Student_ID", f.get("Student_ID"))) {
            JsonObject b = st.first("books", "Book_ID", str(bs, "bookstudent_Book_ID"));
            if (b == null || !"1".equals(str(bs, "bookstudent_Status")) || !str(b, "Book_School_ID").equals(f.get("School_ID"))) continue;
            JsonObject r = out(b);
            for (Map.Entry<String, JsonElement> e : bs.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
            a.add(r);
        }
        o.addProperty("result", a.size() == 0 ? 0 : 1);
        o.addProperty("message", a.size() == 0 ? "No books are issued" : a.size() + " books issued");
        o.add("bookdetails", a);
        return o.toString();
    }
}
