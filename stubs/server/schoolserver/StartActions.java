/* Part of the school server stand-in: start and account actions (version, sign-in, sign-up, passwords, devices, modules, photo, tutorial, feedback). */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.str;

class StartActions {
    /** Per role: table, id, user name, password, school field, login type (employees: their Employee_Type). */
    private static final String[][] ROLES = {
            {"parents", "Parent_ID", "Parent_Username", "Parent_Password", "Parent_SchoolID", "1"},
            {"teachers", "Teacher_ID", "Teacher_Username", "Teacher_Password", "Teacher_School_ID", "2"},
            {"students", "Student_ID", "Student_Username", "Student_Password", "Student_School_ID", "3"},
            {"employees", "Employee_ID", "Employee_Username", "Employee_Password", "Employee_School_ID", "5"}};

    private final SchoolServer s;
    private final Store st;

    private StartActions(SchoolServer s) {
        this.s = s;
        st = s.store;
    }

    static void register(SchoolServer s) {
        StartActions a = new StartActions(s);
        s.on("appversionUpdate", (f, x) -> a.version(f));
        s.on("logincheck_new", (f, x) -> a.login(f));
        s.on("Registerdevicegcm", (f, x) -> a.registerDevice(f));
        s.on("Unlinkdevicegcm", (f, x) -> a.unlink(f));
        s.on("forgetpassword", (f, x) -> a.forgetPassword(f));
        s.on("checkparentusername", (f, x) -> a.checkUserName(f));
        s.on("studentscodeverification", (f, x) -> a.verifyCode(f.get("Student_Code"), a.school(f.get("schoolcode")), null));
        s.on("parentsignup", (f, x) -> a.signUp(f));
        s.on("Studentscodeverificationafterlogin", (f, x) -> {
            JsonObject p = a.st.first("parents", "Parent_ID", f.get("Parent_ID"));
            return p == null ? SchoolServer.result("2", "Parent not found")
                    : a.verifyCode(f.get("Student_Code"), a.school(f.getOrDefault("schoolcode", f.get("code"))), p);
        });
        s.on("changepassword", (f, x) -> a.changePassword(f));
        s.on("getschoolprofile", (f, x) -> a.schoolProfile(f));
        s.on("getschoolmodule", (f, x) -> a.details(a.st.first("school_modules", "Schoolmodule_School_ID", f.get("School_ID"))));
        s.on("getteachermodule", (f, x) -> a.teacherModule(f));
        s.on("getemployeemodule", (f, x) -> a.employeeModule(f));
        s.on("getunreadNotificationcount", (f, x) -> a.unreadCount(f));
        s.on("getTutorial", (f, x) -> a.tutorial(f));
        s.on("profile_Image_update", a::profileImage);
        s.on("parentfeedback", (f, x) -> a.feedback(f));
    }

    /** The school named by a school code or, as the app later sends in ?code=, by its School_ID. */
    JsonObject school(String code) {
        List<JsonObject> l = st.filter("schools", r -> code != null
                && (code.equalsIgnoreCase(str(r, "School_Code")) || code.equals(str(r, "School_ID"))));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String[] roleOf(JsonObject user) {
        for (String[] r : ROLES) if (user.has(r[1])) return r;
        return null;
    }

    private static String[] roleByType(String type) {
        for (String[] r : ROLES) if (r[5].equals(type) || "6".equals(type) && r[5].equals("5")) return r;
        return null;
    }

    /** The account with this user name at the school, in any role. */
    private JsonObject user(JsonObject school, String name) {
        for (String[] r : ROLES) {
            for (JsonObject u : st.where(r[0], r[2], name)) {
                if (school != null && str(school, "School_ID").equals(str(u, r[4]))) return u;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy of a row for a reply: no passwords, image names turned into links. */
    private JsonObject out(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("_Password")) continue;
            JsonElement v = e.getValue().deepCopy();
            if (k.endsWith("Image") && v.isJsonArray()) {
                JsonArray links = new JsonArray();
                for (JsonElement n : v.getAsJsonArray()) links.add(s.fileUrl(n.getAsString()));
                v = links;
            } else if (k.endsWith("Image")) {
                v = new JsonPrimitive(s.fileUrl(v.getAsString()));
            }
            o.add(k, v);
        }
        return o;
    }

    private JsonObject schoolOut(JsonObject row) {
        JsonObject o = out(row);
        o.add("ArrayList_School_Images", o.get("School_Image"));
        o.add("School_branch", o.get("School_Branch"));
        o.add("School_otherbranchs", o.get("Other_Branches"));
        return o;
    }

    private JsonObject studentOut(JsonObject row) {
        JsonObject o = out(row);
        JsonObject std = st.first("standards", "Standard_ID", str(row, "Student_Standard_ID"));
        JsonObject cls = st.first("classes", "Class_ID", str(row, "Student_Class_ID"));
        JsonObject t = st.first("teachers", "Teacher_ID", str(cls, "Class_Teacher_ID"));
        o.addProperty("Class_Name", str(cls, "Class_Name"));
        o.addProperty("Standard_Name", str(std, "Standard_Name"));
        o.addProperty("Standard_AttendanceType", str(std, "Standard_AttendanceType"));
        o.addProperty("Class_Teacher_Name", str(t, "Teacher_Name"));
        o.addProperty("Class_Teacher_Contact_No", str(t, "Teacher_PhoneNumber"));
        o.addProperty("Class_Teacher_Email", str(t, "Teacher_Email"));
        o.addProperty("Student_BloodGroup", str(row, "Blood_Group"));
        return o;
    }

    /** One entry of a parent's childdetails. */
    private JsonObject child(JsonObject student) {
        JsonObject o = new JsonObject();
        o.add("studentsdetails", studentOut(student));
        o.add("Schooldetails", schoolOut(st.first("schools", "School_ID", str(student, "Student_School_ID"))));
        return o;
    }

    /** The students linked to a parent (by Parent_ID) or the parents of a student (by Student_ID). */
    private List<JsonObject> linked(String field, String id, String table, String otherId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject link : st.where("parent_students", field, id)) {
            JsonObject r = st.first(table, otherId, str(link, otherId));
            if (r != null) l.add(r);
        }
        return l;
    }

    private String version(Map<String, String> f) {
        JsonObject v = st.first("app_versions", "App_Type", f.get("app_type"));
        if (v == null) return SchoolServer.result("0", "Unknown app type");
        boolean old = compareVersions(f.get("app_version"), str(v, "App_Version")) < 0;
        return old && "1".equals(str(v, "App_ForceUpdate")) ? SchoolServer.result("2", str(v, "App_Message"))
                : SchoolServer.result("1", "Version " + str(v, "App_Version") + " is current");
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private String login(Map<String, String> f) {
        JsonObject school = school(f.get("schoolcode"));
        JsonObject u = user(school, f.get("Username"));
        String[] r = u == null ? null : roleOf(u);
        JsonObject o = new JsonObject();
        if (u == null || !str(u, r[3]).equals(f.get("Password"))) {
            o.addProperty("result", 2);
            o.addProperty("message", school == null ? "Invalid school code" : "Invalid username or password");
            o.addProperty("schoolcode", f.get("schoolcode"));
            return o.toString();
        }
        String type = r[0].equals("employees") ? str(u, "Employee_Type") : r[5];
        JsonObject tutorial = st.first("tutorials", "Tutorial_LoginType", type);
        o.addProperty("result", 1);
        o.addProperty("logintype", type);
        o.addProperty("loginmessage", "Welcome to " + str(school, "School_Name"));
        o.addProperty("message", "Login successful");
        o.addProperty("schoolcode", str(school, "School_Code"));
        o.addProperty("tutorial_status", tutorial == null ? "0" : str(tutorial, "tutorial_status"));
        if (type.equals("1")) {
            o.add("parentdetails", out(u));
            JsonArray kids = new JsonArray();
            for (JsonObject c : linked("Parent_ID", str(u, "Parent_ID"), "students", "Student_ID")) kids.add(child(c));
            o.add("childdetails", kids);
        } else if (type.equals("3")) {
            o.add("studentdetails", studentOut(u));
            o.add("schooldetails", schoolOut(school));
            JsonArray parents = new JsonArray();
            for (JsonObject p : linked("Student_ID", str(u, "Student_ID"), "parents", "Parent_ID")) parents.add(out(p));
            o.add("parentdetails", parents);
        } else {
            JsonObject d = out(u);
            d.addProperty("School_Name", str(school, "School_Name"));
            if (type.equals("2")) {
                JsonObject cls = st.first("classes", "Class_ID", str(u, "Teacher_Class_ID"));
                JsonObject std = st.first("standards", "Standard_ID", str(cls, "Class_Standard_ID"));
                d.addProperty("Teacher_Class_Name", str(std, "Standard_Name") + " - " + str(cls, "Class_Name"));
            } else {
                d.addProperty("Employee_Password", str(u, "Employee_Password"));
            }
            o.add(type.equals("2") ? "teacherdetails" : "employeedetails", d);
        }
        return o.toString();
    }

    private String registerDevice(Map<String, String> f) {
        st.delete("devices", "deviceuid", f.get("deviceuid"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"appname", "appversion", "deviceuid", "devicetoken", "devicename", "client_id", "client_type"}) {
            d.addProperty(k, f.get(k));
        }
        d.addProperty("Device_Create_Date", now());
        st.insert("devices", "Device_ID", d);
        return SchoolServer.result("1", "Device registered");
    }

    /** Unlinks the device only for the client it was registered for. */
    private String unlink(Map<String, String> f) {
        String uid = f.get("deviceuid");
        if (st.filter("devices", r -> uid != null && uid.equals(str(r, "deviceuid")) && String.valueOf(f.get("clientid")).equals(str(r, "client_id"))
                && String.valueOf(f.get("client_type")).equals(str(r, "client_type"))).isEmpty()) {
            return SchoolServer.result("2", "Device not registered");
        }
        st.delete("devices", "deviceuid", uid);
        return SchoolServer.result("1", "Device unlinked");
    }

    private String forgetPassword(Map<String, String> f) {
        JsonObject school = school(f.get("schoolcode"));
        JsonObject u = user(school, f.get("Username"));
        if (u == null) return SchoolServer.result("2", "Please enter valid Username");
        String mail = null;
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (e.getKey().endsWith("_Email")) mail = e.getValue().getAsString();
        return SchoolServer.result("1", "Your password has been sent to " + mail);
    }

    private String checkUserName(Map<String, String> f) {
        JsonObject school = school(f.get("schoolcode"));
        String name = f.get("Parent_username");
        if (school == null || name == null || name.trim().isEmpty()) return SchoolServer.result("0", "You can not use this Username");
        JsonObject u = user(school, name);
        if (u == null) return SchoolServer.result("1", "Username is available");
        return u.has("Parent_ID") ? SchoolServer.result("2", "Username already exists")
                : SchoolServer.result("0", "You can not use this Username");
    }

    /** Checks a student code at the school; with a parent, also links the student to that parent. */
    private String verifyCode(String code, JsonObject school, JsonObject parent) {
        JsonObject stu = school == null ? null : st.filter("students", r -> str(r, "Student_Code") != null
                && str(r, "Student_Code").equalsIgnoreCase(code) && str(school, "School_ID").equals(str(r, "Student_School_ID")))
                .stream().findFirst().orElse(null);
        if (stu == null) return SchoolServer.result("2", "Please Enter Valid Code!");
        String id = str(stu, "Student_ID");
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", "Valid code");
        o.addProperty("Students_ID", id);
        if (parent != null) {
            if (!link(str(parent, "Parent_ID"), id)) return SchoolServer.result("3", "This student is already added");
            for (Map.Entry<String, JsonElement> e : child(stu).entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o.toString();
    }

    private boolean link(String parentId, String studentId) {
        for (JsonObject l : st.where("parent_students", "Parent_ID", parentId)) {
            if (studentId.equals(str(l, "Student_ID"))) return false;
        }
        JsonObject l = new JsonObject();
        l.addProperty("Parent_ID", parentId);
        l.addProperty("Student_ID", studentId);
        st.table("parent_students").add(l);
        JsonObject stu = st.first("students", "Student_ID", studentId);
        if (str(stu, "Student_Parent_ID") == null) stu.addProperty("Student_Parent_ID", parentId);
        return true;
    }

    private String signUp(Map<String, String> f) {
        JsonObject school = school(f.get("schoolcode"));
        JsonObject stu = st.first("students", "Student_ID", f.get("Students_ID"));
        String user = f.get("Parent_username"), pass = f.get("Parent_password");
        if (school == null || stu == null || !str(school, "School_ID").equals(str(stu, "Student_School_ID"))
                || user == null || user.trim().isEmpty() || pass == null || pass.isEmpty() || user(school, user) != null) {
            return SchoolServer.result("2", "Please Enter Valid Data To SignUp");
        }
        JsonObject p = new JsonObject();
        String[][] fields = {{"Parent_Type_ID", "Parent_type"}, {"Parent_FName", "Parent_fname"}, {"Parent_MName", "Parent_mname"},
                {"Parent_LName", "Parent_lname"}, {"Parent_Email", "Parent_email"}, {"Parent_PhoneNumber", "Parent_phone"},
                {"Parent_Username", "Parent_username"}, {"Parent_Password", "Parent_password"}};
        for (String[] k : fields) p.addProperty(k[0], f.get(k[1]));
        p.addProperty("Parent_SchoolID", str(school, "School_ID"));
        p.addProperty("Parent_District", str(stu, "Student_District"));
        p.addProperty("Parent_Area", str(stu, "Student_Area"));
        p.addProperty("Parent_Address", str(stu, "Student_Address"));
        p.addProperty("Parent_City", str(school, "School_City"));
        p.addProperty("Parent_Create_Date", now());
        p.addProperty("Parent_Modified_Date", now());
        p.addProperty("jabber_id", user + "@" + str(school, "School_Website").replaceFirst("^(https?://)?www\\.", ""));
        String id = st.insert("parents", "Parent_ID", p);
        p.addProperty("jabber_password", "chat-p" + id);
        link(id, str(stu, "Student_ID"));
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", "Sign up successful");
        o.addProperty("Parent_ID", id);
        return o.toString();
    }

    private String changePassword(Map<String, String> f) {
        String[] r = roleByType(f.get("Login_type"));
        JsonObject u = r == null ? null : st.first(r[0], r[1], f.get("Login_UserID"));
        String pw = f.get("New_Password");
        if (u == null) return SchoolServer.result("2", "User not found");
        if (!str(u, r[3]).equals(f.get("Old_Password"))) return SchoolServer.result("3", "Current password is wrong");
        if (pw == null || pw.trim().length() < 6) return SchoolServer.result("2", "The new password must have at least 6 characters");
        u.addProperty(r[3], pw);
        return SchoolServer.result("1", "Password changed successfully");
    }

    private String schoolProfile(Map<String, String> f) {
        JsonObject school = st.first("schools", "School_ID", f.get("School_ID"));
        if (school == null) return SchoolServer.result("2", "School not found");
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.add("schooldetails", schoolOut(school));
        return o.toString();
    }

    /** {result:1, message, details:[row]}, or result 2 when there is no row. */
    private String details(JsonObject row) {
        if (row == null) return SchoolServer.result("2", "No permission for any module");
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("message", "Modules found");
        JsonArray a = new JsonArray();
        a.add(row.deepCopy());
        o.add("details", a);
        return o.toString();
    }

    private String teacherModule(Map<String, String> f) {
        JsonObject t = st.first("teachers", "Teacher_ID", f.get("Teacher_ID"));
        if (t == null) return SchoolServer.result("2", "No permission for any module");
        String cat = f.getOrDefault("Category_ID", str(t, "Teacher_CategoryID"));
        return details(st.filter("teacher_modules", r -> cat.equals(str(r, "Teacher_Category_ID"))
                && str(t, "Teacher_School_ID").equals(str(r, "Teachermodule_School_ID"))).stream().findFirst().orElse(null));
    }

    private String employeeModule(Map<String, String> f) {
        JsonObject e = st.first("employees", "Employee_ID", f.get("Employee_ID"));
        if (e == null) return SchoolServer.result("2", "No permission for any module");
        return details(st.filter("employee_modules", r -> str(e, "Employee_Category_ID").equals(str(r, "Employee_Category_ID"))
                && str(r, "Employeemodule_School_ID").equals(f.get("School_ID"))).stream().findFirst().orElse(null));
    }

    private String unreadCount(Map<String, String> f) {
        String sid = f.get("Student_ID");
        int n = st.filter("notifications", r -> str(r, "Notificationsweb_ToUsertype").equals(f.get("User_Type"))
                && str(r, "Notificationsweb_ToUserID").equals(f.get("User_ID")) && "0".equals(str(r, "Notificationsweb_Flag"))
                && (sid == null || !r.has("Notificationsweb_Student_ID") || sid.equals(str(r, "Notificationsweb_Student_ID")))).size();
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("unreadcount", String.valueOf(n));
        return o.toString();
    }

    private String tutorial(Map<String, String> f) {
        JsonObject t = st.first("tutorials", "Tutorial_LoginType", f.get("loginType"));
        if (t == null) return SchoolServer.result("2", "No tutorial found");
        JsonObject d = new JsonObject();
        d.addProperty("tutorial_status", str(t, "tutorial_status"));
        d.addProperty("tutorial_url", s.fileUrl(str(t, "tutorial_url")));
        JsonArray a = new JsonArray();
        a.add(d);
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", "Tutorial found");
        o.add("data", a);
        return o.toString();
    }

    /** User_Type 1 teacher, 2 student, 5 employee or principal; the link is kept on the user's row. */
    private String profileImage(Map<String, String> f, Map<String, byte[]> files) throws Exception {
        String[] r = roleByType("1".equals(f.get("User_Type")) ? "2" : "2".equals(f.get("User_Type")) ? "3" : f.get("User_Type"));
        JsonObject u = r == null ? null : st.first(r[0], r[1], f.get("User_ID"));
        byte[] data = files.get("Profile_Image");
        if (u == null || data == null || data.length == 0) return SchoolServer.result("0", "Could not update the profile image");
        String link = s.keepUpload(f.get("Profile_Image"), data);
        String name = link.substring(link.indexOf("/files/") + 7);
        String field = r[1].replace("_ID", "_Image");
        u.addProperty(field, name);
        if (u.has("Student_ThumbImage")) u.addProperty("Student_ThumbImage", name);
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("image_path", link);
        o.addProperty("message", "Profile image updated");
        return o.toString();
    }

    private String feedback(Map<String, String> f) {
        String text = f.get("Details");
        if (st.first("parents", "Parent_ID", f.get("Parent_ID")) == null || text == null || text.trim().isEmpty()) {
            return SchoolServer.result("2", "Please enter your feedback");
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"School_ID", "Student_ID", "Parent_ID", "Details"}) row.addProperty(k, f.get(k));
        row.addProperty("Feedback_Date", now());
        st.insert("feedback", "Feedback_ID", row);
        return SchoolServer.result("1", "Thank you for your feedback");
    }
}
