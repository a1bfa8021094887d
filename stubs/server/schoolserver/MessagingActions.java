/* Part of the school server stand-in: the messaging and chat actions, computed from the store. */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static schoolserver.Store.str;

class MessagingActions {
    /**
     * Per message type: sender kind, recipient kind, type of a reply. Kinds: T teacher, P parent,
     * S student, E employee (principal or office), C school.
     */
    private static final String[] TYPES = {null, "TP2", "PT1", "TS0", "ET7", "ES0", "EP9", "TE4", "TT8", "PE6", "EE10",
            "TE14", "TE20", "TC17", "ET11", "EE21", "EC19", "CT13", "CE22", "CE16", "ET12", "EE15", "EC18", "EP27",
            "ES0", "EP28", "ES0", "PE23", "PE25", "EE29", "EE30"};
    /** Send types of a teacher's, principal's and office employee's contacts: staff, principals, office, school. */
    private static final String[][] SEND = {{"8", "11", "12", "13"}, {"14", "29", "15", "16"}, {"20", "21", "30", "22"}};
    private static final String[] ROW_KEYS = {"Parent_ID", "Parent_Name", "Admin_FullName", "Admin_ID", "Teacher_ID",
            "Teacher_Image", "Teacher_Name", "Teacher_Available_From", "Teacher_Available_To", "Student_ID", "Student_Name",
            "Class_ID", "Class_Name", "Standard_ID", "Standard_Name", "From_Teacher_ID", "From_Teacher_Name",
            "From_Teacher_Image", "From_Employee_ID", "From_Employee_Name", "From_Employee_Image", "From_School_ID",
            "From_School_Name", "From_School_Image", "Employee_ID", "Employee_Name", "Employee_Image"};

    private final SchoolServer s;
    private final Store st;

    private MessagingActions(SchoolServer s) {
        this.s = s;
        st = s.store;
    }

    static void register(SchoolServer s) {
        MessagingActions a = new MessagingActions(s);
        s.on("teacher_message_inbox", (f, x) -> a.list(f, 'T', f.get("Teacher_ID"), true));
        s.on("teacher_message_outbox", (f, x) -> a.list(f, 'T', f.get("Teacher_ID"), false));
        for (String role : new String[]{"principal", "employee"}) {
            s.on(role + "_message_inbox", (f, x) -> a.list(f, 'E', f.get("Employee_ID"), true));
            s.on(role + "_message_outbox", (f, x) -> a.list(f, 'E', f.get("Employee_ID"), false));
        }
        s.on("parent_message_inbox", (f, x) -> a.list(f, 'P', f.get("Parent_ID"), true));
        s.on("parent_message_outbox", (f, x) -> a.list(f, 'P', f.get("Parent_ID"), false));
        s.on("student_message_inbox", (f, x) -> a.list(f, 'S', f.get("Student_ID"), true));
        s.on("messageRead", (f, x) -> a.read(f.get("Message_ID")));
        s.on("teacher_sender_list_msg", (f, x) -> a.senders(f, 0));
        s.on("principal_sender_list_msg", (f, x) -> a.senders(f, 1));
        s.on("employee_sender_list_msg", (f, x) -> a.senders(f, 2));
        s.on("parent_sender_list", (f, x) -> a.parentSenders(f));
        s.on("parrent_sender_list", (f, x) -> a.parentSenders(f));
        s.on("getStudentlist_msg", (f, x) -> a.students(f));
        s.on("send_message", (f, x) -> a.send(f));
        s.on("send_message_multi", (f, x) -> a.sendMulti(f));
        s.on("send_message_multi_employee", (f, x) -> a.sendMulti(f));
        s.on("send_message_multi_All", (f, x) -> a.sendAll(f));
        s.on("employe_send_message_multi_All", (f, x) -> a.sendAll(f));
        s.on("history_chat", (f, x) -> a.history(f));
        s.on("send_chat", (f, x) -> a.sendChat(f));
        s.on("getunreadchatcount", (f, x) -> a.unreadChats(f));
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

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String type(String t) {
        int n = num(t, 0);
        return n > 0 && n < TYPES.length ? TYPES[n] : null;
    }

    /** The user of a kind with this id, or null. */
    private JsonObject party(char kind, String id) {
        switch (kind) {
            case 'T': return st.first("teachers", "Teacher_ID", id);
            case 'P': return st.first("parents", "Parent_ID", id);
            case 'S': return st.first("students", "Student_ID", id);
            case 'E': return st.first("employees", "Employee_ID", id);
            default: return st.first("schools", "School_ID", id);
        }
    }

    private String link(String name) {
        return name == null || name.isEmpty() ? "" : s.fileUrl(name);
    }

    private static String parentName(JsonObject p) {
        return str(p, "Parent_FName") + " " + str(p, "Parent_LName");
    }

    /** The rows from Start_No, at most End_No of them (the lists send End_No "10"). */
    private static <T> List<T> page(List<T> rows, Map<String, String> f) {
        int from = Math.max(0, num(f.getOrDefault("Start_No", "0"), 0));
        int n = num(f.getOrDefault("End_No", "10"), 10);
        return rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + Math.max(n, 0)));
    }

    private List<JsonObject> newest(String table, String id, Predicate<JsonObject> p) {
        List<JsonObject> l = st.filter(table, p);
        l.sort((a, b) -> num(str(b, id), 0) - num(str(a, id), 0));
        return l;
    }

    /** A user's inbox or outbox; a parent's is that of the chosen child (or of no child). */
    private String list(Map<String, String> f, char kind, String id, boolean inbox) {
        String sid = f.get("Student_ID");
        List<JsonObject> rows = newest("messages", "Message_ID", m -> {
            String t = type(str(m, "Message_Type"));
            return t != null && t.charAt(inbox ? 1 : 0) == kind && id != null
                    && id.equals(str(m, inbox ? "Message_To_ID" : "Message_From_ID"))
                    && (kind != 'P' || "0".equals(str(m, "Message_Students_ID")) || str(m, "Message_Students_ID").equals(sid));
        });
        JsonArray out = new JsonArray();
        for (JsonObject m : page(rows, f)) out.add(row(m, inbox));
        return ok("messagedetails", out);
    }

    /** A message as the lists read it: each side's names, the other side's last when both are of a kind. */
    private JsonObject row(JsonObject m, boolean inbox) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"Message_ID", "Message_From_ID", "Message_To_ID", "Message_Students_ID",
                "Message_Text", "Message_Type", "Message_Status", "Message_Create_Date"}) {
            o.addProperty(k, str(m, k));
        }
        o.addProperty("Message_APNS_ID", "");
        o.addProperty("Message_GCM_ID", "");
        for (String k : ROW_KEYS) o.addProperty(k, "");
        String t = type(str(m, "Message_Type"));
        o.addProperty("Reply_Type", t.substring(2));
        String from = str(m, "Message_From_ID"), to = str(m, "Message_To_ID");
        fill(o, inbox ? t.charAt(1) : t.charAt(0), inbox ? to : from);
        fill(o, inbox ? t.charAt(0) : t.charAt(1), inbox ? from : to);
        JsonObject stu = st.first("students", "Student_ID", str(m, "Message_Students_ID"));
        if (stu != null) {
            JsonObject cls = st.first("classes", "Class_ID", str(stu, "Student_Class_ID"));
            JsonObject std = st.first("standards", "Standard_ID", str(stu, "Student_Standard_ID"));
            o.addProperty("Student_ID", str(stu, "Student_ID"));
            o.addProperty("Student_Name", str(stu, "Student_FName") + " " + str(stu, "Student_LName"));
            o.addProperty("Class_ID", str(cls, "Class_ID"));
            o.addProperty("Class_Name", str(cls, "Class_Name"));
            o.addProperty("Standard_ID", str(std, "Standard_ID"));
            o.addProperty("Standard_Name", str(std, "Standard_Name"));
        }
        return o;
    }

    private void fill(JsonObject o, char kind, String id) {
        JsonObject u = party(kind, id);
        if (u == null) return;
        if (kind == 'T') {
            String[][] k = {{"Teacher_ID", "Teacher_ID"}, {"Teacher_Name", "Teacher_Name"}, {"Teacher_Available_From", "Teacher_Available_From"},
                    {"Teacher_Available_To", "Teacher_Available_To"}, {"From_Teacher_ID", "Teacher_ID"}, {"From_Teacher_Name", "Teacher_Name"}};
            for (String[] p : k) o.addProperty(p[0], str(u, p[1]));
            o.addProperty("Teacher_Image", link(str(u, "Teacher_Image")));
            o.addProperty("From_Teacher_Image", link(str(u, "Teacher_Image")));
        } else if (kind == 'P') {
            o.addProperty("Parent_ID", id);
            o.addProperty("Parent_Name", parentName(u));
        } else if (kind == 'E') {
            for (String p : new String[]{"Admin_", "From_Employee_", "Employee_"}) {
                o.addProperty(p + "ID", id);
                o.addProperty(p.equals("Admin_") ? "Admin_FullName" : p + "Name", str(u, "Employee_Name"));
                if (!p.equals("Admin_")) o.addProperty(p + "Image", link(str(u, "Employee_Image")));
            }
        } else if (kind == 'C') {
            o.addProperty("From_School_ID", id);
            o.addProperty("From_School_Name", str(u, "School_Name"));
            o.addProperty("From_School_Image", link(u.getAsJsonArray("School_Image").get(0).getAsString()));
        }
    }

    private String read(String id) {
        JsonObject m = st.first("messages", "Message_ID", id);
        if (m == null) return SchoolServer.result("2", "Message not found");
        m.addProperty("Message_Status", "1");
        return SchoolServer.result("1", "Message read");
    }

    private static JsonObject contact(String id, String name, String image, String sendType, String designation) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("image", image);
        o.addProperty("Send_Type", sendType);
        o.addProperty("Designation", designation);
        return o;
    }

    private JsonObject teacherContact(JsonObject t, String sendType) {
        JsonObject o = contact(str(t, "Teacher_ID"), str(t, "Teacher_Name"), link(str(t, "Teacher_Image")), sendType,
                str(t, "Teacher_Designation"));
        for (String k : new String[]{"Teacher_Available_From", "Teacher_Available_To", "jabber_id", "jabber_password"}) {
            o.addProperty(k, str(t, k));
        }
        return o;
    }

    private JsonObject classRow(String classId, String className, String stdId, String stdName) {
        JsonObject o = new JsonObject();
        o.addProperty("Class_ID", classId);
        o.addProperty("Class_Name", className);
        o.addProperty("Standard_ID", stdId);
        o.addProperty("Standard_Name", stdName);
        return o;
    }

    /** The classes a teacher teaches or leads; with no teacher, all the school's classes. */
    private List<JsonObject> classes(String school, String teacher) {
        Set<String> ids = new LinkedHashSet<>();
        if (teacher != null) {
            for (JsonObject sub : st.where("subjects", "Subject_Teacher_ID", teacher)) ids.add(str(sub, "Subject_Class_ID"));
            for (JsonObject c : st.where("classes", "Class_Teacher_ID", teacher)) ids.add(str(c, "Class_ID"));
        }
        return st.filter("classes", c -> str(c, "Class_School_ID").equals(school) && (teacher == null || ids.contains(str(c, "Class_ID"))));
    }

    /** Contacts of a teacher (0), principal (1) or office employee (2): classes (with "all"), teachers, principals, office, school. */
    private String senders(Map<String, String> f, int role) {
        String school = f.get("School_ID");
        JsonObject school1 = st.first("schools", "School_ID", school);
        if (school1 == null) return SchoolServer.result("2", "School not found");
        String[] send = SEND[role];
        JsonArray cls = new JsonArray(), staff = new JsonArray(), admin = new JsonArray(), office = new JsonArray(), schools = new JsonArray();
        List<JsonObject> own = classes(school, role == 0 ? f.get("Teacher_ID") : null);
        if (!own.isEmpty()) cls.add(classRow("all", "All Classes", "all", "All"));
        for (JsonObject c : own) {
            JsonObject std = st.first("standards", "Standard_ID", str(c, "Class_Standard_ID"));
            cls.add(classRow(str(c, "Class_ID"), str(c, "Class_Name"), str(std, "Standard_ID"), str(std, "Standard_Name")));
        }
        for (JsonObject t : st.where("teachers", "Teacher_School_ID", school)) staff.add(teacherContact(t, send[0]));
        for (JsonObject e : st.where("employees", "Employee_School_ID", school)) {
            boolean head = "6".equals(str(e, "Employee_Type"));
            JsonObject c = contact(str(e, "Employee_ID"), str(e, "Employee_Name"), link(str(e, "Employee_Image")),
                    head ? send[1] : send[2], str(e, "Employee_Designation"));
            (head ? admin : office).add(c);
        }
        schools.add(contact(school, str(school1, "School_Name"), link(school1.getAsJsonArray("School_Image").get(0).getAsString()),
                send[3], "School"));
        JsonObject d = new JsonObject();
        d.add("classlist", cls);
        d.add("staffdetails", staff);
        d.add("admindetails", admin);
        d.add("employeedetails", office);
        d.add("schooldetails", schools);
        return ok("details", d);
    }

    /** A parent's contacts: the teachers of the child's class, and the school's principals and office. */
    private String parentSenders(Map<String, String> f) {
        String classId = f.get("Class_ID");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : st.where("classes", "Class_ID", classId)) ids.add(str(c, "Class_Teacher_ID"));
        for (JsonObject sub : st.where("subjects", "Subject_Class_ID", classId)) ids.add(str(sub, "Subject_Teacher_ID"));
        JsonArray teachers = new JsonArray(), admins = new JsonArray();
        for (JsonObject t : st.filter("teachers", t -> ids.contains(str(t, "Teacher_ID")))) teachers.add(teacherContact(t, "2"));
        for (JsonObject e : st.where("employees", "Employee_School_ID", f.get("School_ID"))) {
            admins.add(contact(str(e, "Employee_ID"), str(e, "Employee_Name"), link(str(e, "Employee_Image")),
                    "6".equals(str(e, "Employee_Type")) ? "27" : "28", str(e, "Employee_Designation")));
        }
        if (teachers.size() == 0 && admins.size() == 0) return SchoolServer.result("2", "No contacts found");
        JsonObject d = new JsonObject();
        d.add("teacherdetails", teachers);
        d.add("admindetails", admins);
        return ok("details", d);
    }

    /** Sends to a student and to a parent by a teacher (User_Type absent), a principal (6) or an office employee (5). */
    private static String[] studentSendTypes(String userType) {
        return "6".equals(userType) ? new String[]{"24", "23"} : "5".equals(userType) ? new String[]{"26", "25"} : new String[]{"3", "1"};
    }

    /** The students of a class (first an "alls" row for all of them), each with their parents. */
    private String students(Map<String, String> f) {
        String[] send = studentSendTypes(f.get("User_Type"));
        List<JsonObject> l = st.filter("students", r -> str(r, "Student_Class_ID").equals(f.get("Class_ID"))
                && str(r, "Student_School_ID").equals(f.get("School_ID")));
        l.sort((a, b) -> num(str(a, "Student_RollNo"), 0) - num(str(b, "Student_RollNo"), 0));
        if (l.isEmpty()) return SchoolServer.result("2", "No students found");
        JsonObject cls = st.first("classes", "Class_ID", f.get("Class_ID"));
        JsonObject std = st.first("standards", "Standard_ID", str(cls, "Class_Standard_ID"));
        JsonArray out = new JsonArray();
        if (num(f.getOrDefault("Start_No", "0"), 0) == 0) {
            JsonObject all = new JsonObject();
            for (Map.Entry<String, JsonElement> e : studentRow(l.get(0), std, cls, send).entrySet()) all.addProperty(e.getKey(), "");
            all.addProperty("Student_ID", "alls");
            all.addProperty("Standard_Name", str(std, "Standard_Name"));
            all.addProperty("Class_Name", str(cls, "Class_Name"));
            all.addProperty("name", "All Students");
            all.add("parentdetails", new JsonArray());
            out.add(all);
        }
        for (JsonObject r : page(l, f)) out.add(studentRow(r, std, cls, send));
        return ok("details", out);
    }

    private JsonObject studentRow(JsonObject r, JsonObject std, JsonObject cls, String[] send) {
        JsonObject o = new JsonObject();
        o.addProperty("Standard_Name", str(std, "Standard_Name"));
        o.addProperty("Class_Name", str(cls, "Class_Name"));
        o.addProperty("School_Name", str(st.first("schools", "School_ID", str(r, "Student_School_ID")), "School_Name"));
        for (String k : new String[]{"Student_Emergency_Contact", "Student_ID", "Student_School_ID", "Student_Parent_ID", "Student_Standard_ID", "Student_Class_ID",
                "Student_Username", "Student_RollNo", "Student_Enrollment", "Student_FName", "Student_MName", "Student_LName",
                "Student_District", "Student_Area", "Student_Address", "Student_Email", "Student_Birthdate", "Student_Guardian_Name",
                "Student_House", "Student_Gender", "Student_Status", "Student_Create_Date", "Student_Modified_Date"}) {
            o.addProperty(k, str(r, k));
        }
        o.addProperty("Student_Password", "");
        o.addProperty("Student_Image", link(str(r, "Student_Image")));
        o.addProperty("Student_ThumbImage", link(str(r, "Student_ThumbImage")));
        o.addProperty("Send_Type", send[0]);
        o.addProperty("name", str(r, "Student_FName") + " " + str(r, "Student_LName"));
        JsonArray parents = new JsonArray();
        for (JsonObject p : parentsOf(str(r, "Student_ID"))) {
            JsonObject pd = new JsonObject();
            pd.addProperty("Parent_ID", str(p, "Parent_ID"));
            pd.addProperty("Parent_SchoolID", str(p, "Parent_SchoolID"));
            pd.addProperty("Parent_Name", parentName(p));
            for (String k : new String[]{"Parent_District", "Parent_Area", "Parent_Address", "Parent_Username", "Parent_Email",
                    "Parent_PhoneNumber", "jabber_id", "jabber_password"}) {
                pd.addProperty(k, str(p, k));
            }
            pd.addProperty("Parent_Status", "1");
            pd.addProperty("Send_Type", send[1]);
            parents.add(pd);
        }
        o.add("parentdetails", parents);
        return o;
    }

    private List<JsonObject> parentsOf(String studentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject link : st.where("parent_students", "Student_ID", studentId)) {
            JsonObject p = st.first("parents", "Parent_ID", str(link, "Parent_ID"));
            if (p != null) l.add(p);
        }
        return l;
    }

    /** Stores a message if its type is known and both sides exist; returns whether it did. */
    private boolean put(String from, String to, String studentId, String msgType, String text) {
        String t = type(msgType);
        if (t == null || text == null || text.trim().isEmpty() || party(t.charAt(0), from) == null || party(t.charAt(1), to) == null) {
            return false;
        }
        JsonObject m = new JsonObject();
        m.addProperty("Message_From_ID", from);
        m.addProperty("Message_To_ID", to);
        m.addProperty("Message_Students_ID", studentId == null || studentId.isEmpty() ? "0" : studentId);
        m.addProperty("Message_Text", text);
        m.addProperty("Message_Type", String.valueOf(num(msgType, 0)));
        m.addProperty("Message_Status", "0");
        m.addProperty("Message_Create_Date", now());
        st.insert("messages", "Message_ID", m);
        return true;
    }

    private String send(Map<String, String> f) {
        return put(f.get("Message_From_ID"), f.get("Message_To_ID"), f.get("Message_Students_ID"), f.get("Message_Type"), f.get("Message_Text"))
                ? SchoolServer.result("1", "Message sent") : SchoolServer.result("0", "Message not sent");
    }

    /** Message_To_ID is a JSON array of {"Parent_ID" or "Student_ID": id, "Send_Type": type}. */
    private String sendMulti(Map<String, String> f) {
        JsonArray to;
        try {
            to = JsonParser.parseString(f.get("Message_To_ID")).getAsJsonArray();
        } catch (Exception e) {
            return SchoolServer.result("0", "Please select a contact");
        }
        int sent = 0;
        for (JsonElement e : to) {
            JsonObject r = e.getAsJsonObject();
            String id = r.has("Parent_ID") ? str(r, "Parent_ID") : str(r, "Student_ID");
            if (put(f.get("Message_From_ID"), id, f.get("Message_Students_ID"), str(r, "Send_Type"), f.get("Message_Text"))) sent++;
        }
        return sent > 0 && sent == to.size() ? SchoolServer.result("1", "Message sent") : SchoolServer.result("0", "Message not sent");
    }

    /** To every student and/or parent of all the sender's classes ("All") or of one class ("AllS"). */
    private String sendAll(Map<String, String> f) {
        String school = f.get("School_ID"), teacher = f.get("Teacher_id"), employee = f.get("Employee_ID");
        JsonObject emp = teacher == null ? st.first("employees", "Employee_ID", employee) : null;
        if (teacher == null && emp == null || teacher != null && party('T', teacher) == null) {
            return SchoolServer.result("0", "Sender not found");
        }
        String from = teacher != null ? teacher : employee;
        String[] send = studentSendTypes(emp == null ? null : str(emp, "Employee_Type"));
        String to = f.getOrDefault("send_to_field", "");
        boolean students = to.equals("1") || to.equals("3"), parents = to.equals("2") || to.equals("3");
        if (!students && !parents) return SchoolServer.result("0", "Please choose students or fathers");
        String text = f.get("Message_Text");
        if (text == null || text.trim().isEmpty()) return SchoolServer.result("0", "Please enter a message");
        Set<String> classIds = new LinkedHashSet<>();
        if ("AllS".equals(f.get("SendType"))) {
            classIds.add(f.get("Class_Id"));
        } else {
            for (JsonObject c : classes(school, teacher)) classIds.add(str(c, "Class_ID"));
        }
        int sent = 0;
        for (JsonObject stu : st.filter("students", r -> classIds.contains(str(r, "Student_Class_ID")) && str(r, "Student_School_ID").equals(school))) {
            String sid = str(stu, "Student_ID");
            if (students && put(from, sid, sid, send[0], text)) sent++;
            if (parents) {
                for (JsonObject p : parentsOf(sid)) if (put(from, str(p, "Parent_ID"), sid, send[1], text)) sent++;
            }
        }
        return sent > 0 ? SchoolServer.result("1", "Message sent to " + sent + " recipients") : SchoolServer.result("2", "No recipients found");
    }

    /** Chats of this pair about this student: own ones (Chat_From_Type) and the other side's (Chat_To_Type). */
    private Predicate<JsonObject> between(Map<String, String> f, boolean theirsOnly) {
        String me = f.get("Chat_ID_1"), other = f.get("Chat_ID_2"), sid = f.getOrDefault("Chat_Students_ID", "0");
        return c -> sid.equals(str(c, "Chat_Students_ID")) && (
                !theirsOnly && me.equals(str(c, "Chat_From_ID")) && other.equals(str(c, "Chat_To_ID")) && f.get("Chat_From_Type").equals(str(c, "Chat_Type"))
                        || other.equals(str(c, "Chat_From_ID")) && me.equals(str(c, "Chat_To_ID")) && f.get("Chat_To_Type").equals(str(c, "Chat_Type")));
    }

    /** A page of the history, newest first; the other side's chats in it are read now. */
    private String history(Map<String, String> f) {
        if (f.get("Chat_ID_1") == null || f.get("Chat_ID_2") == null || f.get("Chat_From_Type") == null || f.get("Chat_To_Type") == null) {
            return SchoolServer.result("0", "Chat not found");
        }
        JsonArray out = new JsonArray();
        Predicate<JsonObject> theirs = between(f, true);
        for (JsonObject c : page(newest("chats", "Chat_ID", between(f, false)), f)) {
            if (theirs.test(c)) c.addProperty("Chat_Status", "1");
            JsonObject o = c.deepCopy();
            o.addProperty("Chat_APNS_ID", "");
            o.addProperty("Chat_GCM_ID", "");
            out.add(o);
        }
        return ok("chatdetails", out);
    }

    private String sendChat(Map<String, String> f) {
        String t = type(f.get("Chat_Type")), text = f.get("Chat_Text");
        if (t == null || text == null || text.trim().isEmpty() || party(t.charAt(0), f.get("Chat_From_ID")) == null
                || party(t.charAt(1), f.get("Chat_To_ID")) == null) {
            return SchoolServer.result("0", "Chat not sent");
        }
        JsonObject c = new JsonObject();
        for (String k : new String[]{"Chat_From_ID", "Chat_To_ID", "Chat_Text"}) c.addProperty(k, f.get(k));
        String sid = f.get("Chat_Students_ID");
        c.addProperty("Chat_Students_ID", sid == null || sid.isEmpty() ? "0" : sid);
        c.addProperty("Chat_Type", String.valueOf(num(f.get("Chat_Type"), 0)));
        c.addProperty("Chat_Status", "0");
        c.addProperty("Chat_Create_Date", now());
        String id = st.insert("chats", "Chat_ID", c);
        notifyChat(t, c, id);
        return SchoolServer.result("1", "Chat sent");
    }

    /** The login type of a chat side: teacher 2, parent 1, else the employee's own type. */
    private String userType(char kind, JsonObject u) {
        return kind == 'T' ? "2" : kind == 'P' ? "1" : str(u, "Employee_Type");
    }

    /** Tells the other side of a chat with a notification of type 11, which opens its chat screen. */
    private void notifyChat(String t, JsonObject c, String chatId) {
        JsonObject from = party(t.charAt(0), str(c, "Chat_From_ID")), to = party(t.charAt(1), str(c, "Chat_To_ID"));
        String name = t.charAt(0) == 'T' ? str(from, "Teacher_Name") : t.charAt(0) == 'P' ? parentName(from) : str(from, "Employee_Name");
        JsonObject n = new JsonObject();
        n.addProperty("Notificationsweb_ToUsertype", userType(t.charAt(1), to));
        n.addProperty("Notificationsweb_ToUserID", str(c, "Chat_To_ID"));
        n.addProperty("Notificationsweb_Student_ID", str(c, "Chat_Students_ID"));
        n.addProperty("Notificationsweb_SenderType", userType(t.charAt(0), from));
        n.addProperty("Notificationsweb_SenderUserID", str(c, "Chat_From_ID"));
        n.addProperty("Notificationsweb_Msg", name + " sent you a chat message.");
        n.addProperty("Notificationsweb_relatedID", chatId);
        n.addProperty("Notificationsweb_Flag", "0");
        n.addProperty("Notificationsweb_Type", "11");
        n.addProperty("Notificationsweb_CreateDate", str(c, "Chat_Create_Date"));
        st.insert("notifications", "Notificationsweb_ID", n);
    }

    private String unreadChats(Map<String, String> f) {
        if (f.get("Chat_ID_1") == null || f.get("Chat_ID_2") == null || f.get("Chat_To_Type") == null) {
            return SchoolServer.result("0", "Chat not found");
        }
        Predicate<JsonObject> theirs = between(f, true);
        int n = st.filter("chats", c -> theirs.test(c) && "0".equals(str(c, "Chat_Status"))).size();
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("Count", String.valueOf(n));
        return o.toString();
    }
}
