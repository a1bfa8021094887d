/*
 * Drives the app's start screens through the test host against its in-memory server store. The
 * tests check where each sign-in, sign-up and password reset lands, and what it leaves in the
 * store and in the preferences. Most checks read the store's devices table through device().
 * everyRole signs in five times, clearing preferences and restarting between rounds; the chat test
 * instead logs out between users.
 */
package com.syvovex.activities;


import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.R;
import com.syvovex.chat.services.XmppConnectionService;
import com.syvovex.chat.ui.XmppActivity;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.drawer.EmployeeDrawerActivity;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.drawer.PrincipalDrawerActivity;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.drawer.TeacherDrawerActivity;
import com.syvovex.utility.Utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends JobTest {


    /**
     * Gives the first devices row, or null when the table is empty, so a test can assert that
     * nothing was registered.
     */
    private JsonObject device() {
        return host.server.store.table("devices").size() == 0 ? null : host.server.store.table("devices").get(0).getAsJsonObject();
    }

    @Test
    public void signedInStartSignsInAgainWithTheStoredCredentials() {
        login("teacher1", "teacher123");
        // A restart that keeps the preferences must land back in the teacher drawer with the
        // teacher's name shown, without typing credentials again.
        host.restart();
        assertTrue(host.screen(), host.current() instanceof TeacherDrawerActivity);
        see("John Carter");
    }

    @Test
    public void everyRoleSignsInToItsDrawerWithTheDeviceRegistered() {
        // Each row holds a user, a password, the expected drawer class, and the client_id and
        // client_type expected in the registered device row.
        Object[][] roles = {{"parent1", "parent123", ParentDrawerActivity.class, "1", "1"},
                {"teacher2", "teacher123", TeacherDrawerActivity.class, "2", "2"},
                {"student3", "student123", StudentDrawerActivity.class, "3", "3"},
                {"office", "office123", EmployeeDrawerActivity.class, "2", "5"},
                {"principal", "principal123", PrincipalDrawerActivity.class, "1", "6"}};
        for (Object[] r : roles) {
            login((String) r[0], (String) r[1]);
            assertSame(host.screen(), r[2], host.current().getClass());
            assertEquals(r[3], device().get("client_id").getAsString());
            assertEquals(r[4], device().get("client_type").getAsString());
            // Clearing the stored sign-in before the restart makes the next round start at the
            // login screen instead of signing in again.
            Utilities.clearPreferences(host.context());
            host.restart();
        }
    }

    @Test
    public void signInMakesTheChatAccountAndLogoutRemovesIt() {
        for (String[] r : new String[][]{{"teacher1", "teacher123"}, {"parent1", "parent123"}}) {
            signIn(r[0], r[1]);
            // Read from the running activity's bound chat service; the account's JID is the user
            // name followed by the school's chat domain.
            XmppConnectionService chat = ((XmppActivity) host.current()).xmppConnectionService;
            assertEquals(r[0] + "@greenfield.example", chat.getAccounts().get(0).getJid().toString());
            // Logout goes through the side menu and its confirm dialog, and the account list must
            // be empty before the next user signs in.
            host.tap("imageView_more");
            host.tap("Logout");
            host.tap("Ok");
            assertTrue(chat.getAccounts().isEmpty());
        }
    }

    @Test
    public void wrongPasswordOrEmptyFieldGivesTheAlertAndNoDevice() {
        // A refused login must leave no device row. After the alert is closed, an empty password
        // gives the alert from the app's string resources.
        login("parent1", "wrong");
        see("Invalid username or password");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals(null, device());
        host.tap("Ok");
        host.type("etUserName", "parent1");
        host.type("etPassword", "");
        host.tap("bLogin");
        see(host.context().getString(R.string.lbl_alert_password));
    }

    @Test
    public void parentWithoutChildrenIsToldToEnrolThem() {
        // Removing the parent's child links before login makes the server answer with the enrol
        // message, and the sign-in flag must stay off.
        host.server.store.delete("parent_students", "Parent_ID", "2");
        login("parent2", "parent123");
        see("Please contact to administrator for enrolling your child");
        host.tap("Ok");
        assertTrue(host.screen(), host.current() instanceof LoginActivity);
        assertFalse(new PreferencesHelper(host.context()).isSingIn());
    }

    @Test
    public void forcedUpdateShowsThePopupAndUnlinksTheSignedInDevice() {
        login("parent1", "parent123");
        assertNotNull(device());
        // Changing the stored App_Version makes the next start show the update dialog with that
        // row's App_Message. It also removes the device row and clears the sign-in flag.
        host.server.store.table("app_versions").get(0).getAsJsonObject().addProperty("App_Version", "1.2.0");
        SplashScreen splash = (SplashScreen) host.restart();
        assertTrue(splash.dialog.isShowing());
        assertEquals(host.server.store.table("app_versions").get(0).getAsJsonObject().get("App_Message").getAsString(),
                splash.tvUpdateMessage.getText().toString());
        assertEquals(null, device());
        assertFalse(new PreferencesHelper(host.context()).isSingIn());
    }

    /**
     * Fills the whole parent sign-up form and sends it; tapping type2 in the parent type picker is
     * what the test later checks as Parent_Type_ID 2.
     */
    private void fillSignUp(String code, String user) {
        host.launch();
        host.tap("tvSignupforparent");
        host.type("edStudentCode", code);
        host.type("edSchoolCode", "GFS01");
        host.type("edFirstname", "Maria");
        host.type("edMiddlename", "L");
        host.type("edlastname", "Martin");
        host.type("edPhonenumber", "5550399");
        host.type("edEmail", "maria@mail.example");
        host.type("etUserName", user);
        host.type("edPassword", "maria123");
        host.type("edConfirmpassword", "maria123");
        host.tap("edParenttype");
        host.tap("type2");
        host.tap("ivSend");
    }

    @Test
    public void parentSignsUpWithAStudentCodeAndIsSignedIn() {
        fillSignUp("STU1003", "maria");
        assertTrue(host.screen(), host.current() instanceof ParentDrawerActivity);
        // The new parent must carry the picked type, a link to student 3 for code STU1003, and the
        // device row under its own id.
        JsonObject p = host.server.store.first("parents", "Parent_Username", "maria");
        assertEquals("2", p.get("Parent_Type_ID").getAsString());
        assertEquals("3", host.server.store.where("parent_students", "Parent_ID", p.get("Parent_ID").getAsString()).get(0).get("Student_ID").getAsString());
        assertEquals(p.get("Parent_ID").getAsString(), device().get("client_id").getAsString());
    }

    @Test
    public void signUpWithABadCodeOrATakenNameGivesTheAlert() {
        // A bad code must create no parent. After Ok, the form keeps its other fields, so only the
        // code and the user name are retyped to reach the taken-name check.
        fillSignUp("NOPE", "maria2");
        see("Please Enter Valid Code!");
        assertEquals(null, host.server.store.first("parents", "Parent_Username", "maria2"));
        host.tap("Ok");
        host.type("edStudentCode", "STU1003");
        host.type("etUserName", "parent2");
        host.tap("ivSend");
        see("Username already exists.");
    }

    @Test
    public void forgottenPasswordIsSentForAKnownUser() {
        host.launch();
        host.tap("tvForgotPass");
        // An unknown user gets the validation alert. Retyping only the user name, with the school
        // code still filled, sends the reset; closing the success alert returns to the login
        // screen.
        host.type("etUserName", "nobody");
        host.type("etSchoolCode", "GFS01");
        host.tap("ivSend");
        see("Please enter valid Username");
        host.tap("Ok");
        host.type("etUserName", "student1");
        host.tap("ivSend");
        see(host.context().getString(R.string.txt_success_forgot_pass));
        host.tap("Ok");
        assertTrue(host.screen(), host.current() instanceof LoginActivity);
    }
}
