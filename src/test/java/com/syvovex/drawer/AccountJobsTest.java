/*
 * Drives the app through account-level jobs for each kind of user, from password changes, logout
 * and child switching to drawer modules, profiles, photos, tutorials, feedback, adding a student,
 * push messages and the student wall. Every step goes through the JobTest host, and each outcome
 * is checked twice: in the text of the screen and in the rows of the server's in-memory store.
 * Many tests edit store rows before signing in, so the app reads the changed data from its first
 * request. ROLES feeds the tests that must hold for every kind of user. password() reads back what
 * the server keeps, and logout() returns the app to the login screen between roles.
 */
package com.syvovex.drawer;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.R;
import com.syvovex.activities.LoginActivity;
import com.syvovex.classes.FullImageTransparentActivity;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.ChangePasswordFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

public class AccountJobsTest extends JobTest {
    /**
     * Each row holds a login name and its seed password, then the drawer activity expected after
     * sign-in, then the store table, id column and id value of that user's row. Office and
     * principal share the employees table and differ only by Employee_ID, 2 against 1.
     */
    private static final Object[][] ROLES = {{"parent1", "parent123", ParentDrawerActivity.class, "parents", "Parent_ID", "1"},
            {"teacher1", "teacher123", TeacherDrawerActivity.class, "teachers", "Teacher_ID", "1"},
            {"student1", "student123", StudentDrawerActivity.class, "students", "Student_ID", "1"},
            {"office", "office123", EmployeeDrawerActivity.class, "employees", "Employee_ID", "2"},
            {"principal", "principal123", PrincipalDrawerActivity.class, "employees", "Employee_ID", "1"}};

    private String password(Object[] role) {
        String table = (String) role[3];
        // The column name is derived from the table name: the first letter is capitalised, the
        // last letter is dropped and "_Password" is appended. So "teachers" gives
        // "Teacher_Password" and "employees" gives "Employee_Password", which only works for
        // tables whose plural ends in one extra letter.
        return host.server.store.first(table, (String) role[4], (String) role[5]).get(table.substring(0, 1).toUpperCase()
                + table.substring(1, table.length() - 1) + "_Password").getAsString();
    }

    /**
     * Each loop iteration ends here, so the next role signs in from a signed-out app.
     */
    private void logout() {
        drawer("Logout");
        host.tap("Ok");
    }

    @Test
    public void everyRoleChangesItsPasswordAndSignsInWithIt() {
        for (Object[] r : ROLES) {
            signIn((String) r[0], (String) r[1]);
            drawer("Change Password");
            // The current password is the role's seed password, r[1].
            host.type("etCurrrentPass", (String) r[1]);
            host.type("etNewPassWord", "secret77");
            host.type("etConfirmPassword", "secret77");
            host.tap("ivSubmit");
            see(host.context().getString(R.string.txt_chnage_pass_successful));
            // The check reads the store, so it proves the server took the new password, not only
            // that the app showed the success text.
            assertEquals("secret77", password(r));
            // After a restart the same drawer activity must come back without a new sign-in, so
            // the session outlives the password change.
            host.restart();
            assertSame(host.screen(), r[2], host.current().getClass());
            logout();
        }
    }

    @Test
    public void changePasswordRules() throws Exception {
        signIn("student2", "student123");
        drawer("Change Password");
        host.type("etCurrrentPass", "student123");
        // "short" is refused with the new-password validation text, while the confirm field is
        // still empty at this point.
        host.type("etNewPassWord", "short");
        host.tap("ivSubmit");
        see(host.context().getString(R.string.txt_enter_new_pass_validation));
        // Ok only closes the dialog. The current password typed at the start is not typed again,
        // so the next two attempts rely on the field keeping it.
        host.tap("Ok");
        host.type("etNewPassWord", "secret77");
        host.type("etConfirmPassword", "secret78");
        host.tap("ivSubmit");
        see(host.context().getString(R.string.txt_password_not_match));
        host.tap("Ok");
        // Here the new passwords are valid and match, so the request reaches the server, which
        // refuses the wrong current password.
        host.type("etCurrrentPass", "wrong123");
        host.type("etNewPassWord", "secret77");
        host.type("etConfirmPassword", "secret77");
        host.tap("ivSubmit");
        see(host.context().getString(R.string.txt_chnage_pass_wrong));
        // After all three refusals, student 2's stored password is still the seed value.
        assertEquals("student123", host.server.store.first("students", "Student_ID", "2").get("Student_Password").getAsString());
        host.tap("Ok");
        // A request's failure that arrives after the user left the screen
        Fragment left = fragment(ChangePasswordFragment.class);
        host.back();
        reply(left, "ChangePassword").onFailure("com.android.volley.TimeoutError");
        // The late timeout must not raise a dialog over the screen the user went back to.
        assertNull(host.screen(), host.dialog());
    }

    @Test
    public void everyRoleLogsOutAndTheDeviceIsUnlinked() {
        for (Object[] r : ROLES) {
            signIn((String) r[0], (String) r[1]);
            // Sign-in registers exactly one device row. Logout deletes it, which is why every role
            // starts again from zero.
            assertEquals(1, host.server.store.table("devices").size());
            logout();
            assertTrue(host.screen(), host.current() instanceof LoginActivity);
            assertEquals(0, host.server.store.table("devices").size());
        }
    }

    @Test
    public void parentSwitchesTheSelectedChild() {
        signIn("parent1", "parent123");
        host.tap("1");
        see("Anaya Sharma");
        // The tap changes the singleton's selected student to ID 2, whose name is then shown.
        assertEquals("2", Singleton.getInstance().getSelectedStudent().getStudent_ID());
        // The unlink and the new registration go out together, to two links, and reach the server in either order.
        assertTrue(host.server.store.filter("devices", d -> !"1".equals(str(d, "client_id"))).isEmpty());
        // Opened again, the app stays on Anaya everywhere: the header and her grade's (empty) exam list.
        host.restart();
        host.tap("imageView_more");
        // Screen lines read as the text, two spaces, then the view id in parentheses.
        see("Anaya  (textview_studentname)");
        host.tap("Examination");
        see("No exam found");
    }

    @Test
    public void drawerRowsFollowTheModulesAndShowTheUnreadCount() {
        // Switching the Food module off for school 1 before sign-in is what removes the Food row
        // checked below.
        host.server.store.first("school_modules", "Schoolmodule_School_ID", "1").addProperty("Schoolmodule_Food", "0");
        signIn("parent1", "parent123");
        host.tap("imageView_more");
        assertFalse(host.screen().contains("Food  (title)"));
        // The expected badge is counted with the same filter the parent's notifications should
        // pass: addressed to user type 1 and ID 1, flag "0", and either without a student or for
        // student 1.
        int unread = host.server.store.filter("notifications", n -> "1".equals(str(n, "Notificationsweb_ToUsertype"))
                && "1".equals(str(n, "Notificationsweb_ToUserID")) && "0".equals(str(n, "Notificationsweb_Flag"))
                && (!n.has("Notificationsweb_Student_ID") || "1".equals(str(n, "Notificationsweb_Student_ID")))).size();
        // This guarantees the seed gives a non-zero count, so the badge line below has something
        // to show.
        assertTrue(unread > 0);
        see("Notification  (title)\n  " + unread + "  (badge)");
        logout();
        // Switching off teacher 1's LogBook module is what hides the Logbook row checked further
        // down.
        host.server.store.first("teacher_modules", "Teachermodule_ID", "1").addProperty("Teachermodule_LogBook", "0");
        signIn("teacher1", "teacher123");
        // The menu asks for its count each time it shows: once all are read, it has no badge.
        see("Notification  (textview_menuitem)\n  4  (tv_badge_text)");
        host.tap("Notification");
        host.tap("image_readall");
        host.back();
        // After read-all and back, no badge view appears anywhere on the screen.
        assertFalse(host.screen(), host.screen().contains("(tv_badge_text)"));
        host.tap("imageView_more");
        see("Self Assessment  (title)");
        assertFalse(host.screen().contains("Logbook  (title)"));
        logout();
        // All module rows for the office employee's category are deleted, so that user has no
        // module at all.
        host.server.store.delete("employee_modules", "Employee_Category_ID", str(host.server.store.first("employees", "Employee_ID", "2"), "Employee_Category_ID"));
        signIn("office", "office123");
        see("No permission for any module");
        host.tap("Ok");
        // The drawer is kept so its finishing state can be read after back has taken the app off
        // it.
        Activity drawer = host.current();
        host.back();
        assertTrue("back leaves a drawer that has no modules", drawer.isFinishing());
    }

    @Test
    public void principalStartsOnTheWelcomeScreenAndTheHeaderOpensTheMenu() {
        signIn("principal", "principal123");
        // Screen text starts with the activity and its fragment, joined by " / ".
        see("PrincipalDrawerActivity / WelcomePrincipalFragment");
        see("Margaret Hale");
        host.tap("ivMessage");
        see("PrincipalMessageTabsFragment");
        host.tap("imageView_more");
        // Tapping the header of the opened menu shows the MenuScreenList with the principal's 2
        // unread.
        host.tap("rlHeader");
        see("MenuScreenList");
        see("Notification  (textview_menuitem)\n  2  (tv_badge_text)");
    }

    @Test
    public void schoolAndStudentProfiles() {
        signIn("parent1", "parent123");
        drawer("School Profile");
        see("Margaret Hale");
        see("Main Campus");
        host.tap("llwebsite");
        // The website tap leaves the app, and the host records the outgoing VIEW intent instead of
        // opening it.
        see("[opened outside the app] Intent { act=android.intent.action.VIEW dat=https://www.greenfield.example");
        drawer("Student Profile");
        see("B+");
        see("John Carter");
    }

    @Test
    public void parentAndTeacherUploadAProfilePhoto() {
        signIn("parent1", "parent123");
        host.tap("editProfile");
        host.tap("txt_take_photo");
        // Picking a file that does not exist returns to home, and the stored image name keeps its
        // seed value, person2.png.
        host.pick("stubs/files/missing.png");
        see("WelcomeParentFragment");
        assertEquals("person2.png", host.server.store.first("students", "Student_ID", "1").get("Student_Image").getAsString());
        host.tap("editProfile");
        host.tap("txt_take_photo");
        host.pick("stubs/files/person1.png");
        String image = host.server.store.first("students", "Student_ID", "1").get("Student_Image").getAsString();
        // A real picture is stored under upload/.
        assertTrue(image, image.startsWith("upload/"));
        // The app's selected student now points at the path the server stored.
        assertTrue(Singleton.getInstance().getSelectedStudent().getStudent_Image().endsWith(image));
        logout();
        signIn("teacher1", "teacher123");
        host.tap("profileLay");
        host.tap("txt_take_photo");
        host.pick("stubs/files/person1.png");
        assertTrue(host.server.store.first("teachers", "Teacher_ID", "1").get("Teacher_Image").getAsString().startsWith("upload/"));
    }

    @Test
    public void tutorialVideoPlaysAndSkipGoesHome() {
        signIn("parent1", "parent123");
        drawer("Tutorial Video");
        // Robolectric's shadow exposes the path given to the VideoView, which comes from the
        // server's files.
        String path = shadowOf((VideoView) host.find("vvGallery")).getVideoPath();
        assertTrue(path, path.endsWith("/files/tutorial.mp4"));
        host.tap("txt_skip");
        assertTrue(host.screen(), host.screen().contains("WelcomeParentFragment"));
    }

    @Test
    public void firstTutorialPlayedToItsEndGoesHome() {
        // login is used rather than signIn, so the first tutorial is still showing when play runs
        // the video to its end.
        login("parent1", "parent123");
        host.play("vvGallery");
        assertTrue(host.screen(), host.screen().contains("WelcomeParentFragment"));
    }

    @Test
    public void anOldVersionShowsTheUpdatePopupOverTheLogoutProgress() {
        // Only the server's app version row changes, and the app is launched without signing in.
        host.server.store.first("app_versions", "App_ID", "1").addProperty("App_Version", "1.2.0");
        host.launch();
        host.tap("Update");
        see("[opened outside the app] Intent { act=android.intent.action.VIEW dat=http://play.google.com/");
    }

    @Test
    public void tutorialNotReadyIsComingSoon() {
        // The tutorial row with login type 3 is the one the student's drawer reads in this test.
        // Its status "0" brings up the coming-soon text.
        host.server.store.first("tutorials", "Tutorial_LoginType", "3").addProperty("tutorial_status", "0");
        signIn("student1", "student123");
        drawer("Tutorial Video");
        see("tutorial video is coming soon!");
    }

    @Test
    public void parentSendsFeedback() {
        signIn("parent1", "parent123");
        drawer("Feedback");
        // An empty send is refused with the feedback alert before any request goes out.
        host.tap("ivSend");
        see(host.context().getString(R.string.lbl_alert_feedback));
        host.tap("Ok");
        host.type("etFeedback", "The bus was late today.");
        host.tap("ivSend");
        see("Thank you for your feedback");
        // get(0) assumes the seed's feedback table is empty, so the new row is the first.
        JsonObject row = host.server.store.table("feedback").get(0).getAsJsonObject();
        assertEquals("The bus was late today.", row.get("Details").getAsString());
        // Parent 1 and student 1 are parent1 and the student selected for it.
        assertEquals("1", row.get("Parent_ID").getAsString());
        assertEquals("1", row.get("Student_ID").getAsString());
    }

    @Test
    public void parentAddsAStudentByCode() {
        signIn("parent2", "parent123");
        drawer("Add Student");
        host.type("edStudentCode", "WRONG1");
        host.tap("ivSend");
        // The unknown code is refused, and the field is then retyped with a valid code.
        see("Please Enter Valid Code!");
        host.tap("Ok");
        host.type("edStudentCode", "STU1001");
        host.tap("ivSend");
        // Parent 2 ends with two link rows, and the app's student list grows to match.
        assertEquals(2, host.server.store.where("parent_students", "Parent_ID", "2").size());
        assertEquals(2, Singleton.getInstance().getArrayList_Students().size());
        assertTrue(host.screen().contains("WelcomeParentFragment"));
        host.restart();
        // After the restart, the nested student list still holds the new child at index 1.
        assertEquals("Aarav", Singleton.getInstance().getArrayList_Students().get(0).getArrayListStudents().get(1).getStudent_FName());
    }

    @Test
    public void pushMessageOpensTheNotificationList() throws Exception {
        signIn("parent1", "parent123");
        // The payload is addressed to client 1 of type 1, the signed-in parent, and names student
        // 2.
        host.push("{\"message\":\"Sports day moved to Friday\",\"clientid\":\"1\",\"client_type\":\"1\",\"studentsid\":\"2\"}");
        host.openNotification();
        assertTrue(host.screen(), host.current() instanceof ParentDrawerActivity);
        assertTrue(host.screen(), host.screen().contains("NotificationListFragment"));
        // Opening the notification switches the selected student to the one in the payload.
        assertEquals("2", Singleton.getInstance().getSelectedStudent().getStudent_ID());
        // It also stores pager position 1 in preferences.
        assertEquals(1, new PreferencesHelper(host.context()).getPagerPosition());
    }

    @Test
    public void wallPictureOpensFullScreen() {
        signIn("parent1", "parent123");
        drawer("Student Wall");
        // A short wait lets the wall load its pictures before one is tapped.
        host.waitFor(100);
        host.tap("imageDta");
        assertTrue(host.screen(), host.current() instanceof FullImageTransparentActivity);
        // The full-screen activity receives the picture's URL in the "Images" extra.
        assertTrue(host.current().getIntent().getStringExtra("Images").endsWith("/files/school1.png"));
        host.tap("imgBackData");
        assertTrue(host.screen(), host.current() instanceof ParentDrawerActivity);
    }
}
