/*
 * Covers messaging jobs M1–M6 and related compose rules for each kind of user, starting from the
 * messaging seed. open() signs in and opens a drawer row. message() reads one stored message, and
 * sent() returns only the rows added after the seed's ten, in store order, so tests can index the
 * messages they sent. write() types into the compose field, sends, and dismisses a dialog when one
 * appears, and assertSent() compares type, sender, recipient and student of a stored row as one
 * string.
 */
package com.syvovex.fragments;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.R;
import com.syvovex.activities.MessageDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages M1–M6 from the app's start (stubs/seed-messaging.json). */
public class MessagingJobsTest extends JobTest {
    /** Signs in, leaves the tutorial and opens a row of the side menu. */
    void open(String user, String password, String row) {
        signIn(user, password);
        drawer(row);
    }

    JsonObject message(String id) {
        return host.server.store.first("messages", "Message_ID", id);
    }

    /** Messages stored after the seed's 10. */
    List<JsonObject> sent() {
        // The IDs are parsed as numbers so that "11" counts as above 10. A string comparison would
        // also let "2" through.
        return host.server.store.filter("messages", m -> Integer.parseInt(m.get("Message_ID").getAsString()) > 10);
    }

    /** Writes and sends; the compose tab is emptied only when the server took the message. */
    void write(String text) {
        host.type("etMessage", text);
        host.tap("ivSend");
        see("[etMessage: <");
        // Some sends end with a dialog and others do not, so the dialog is dismissed only when one
        // is showing.
        if (host.dialog() != null) host.tap("Ok");
    }

    void assertSent(JsonObject m, String type, String from, String to, String student) {
        // The four fields are joined so a failure shows all of them at once.
        assertEquals(type + " " + from + " " + to + " " + student, m.get("Message_Type").getAsString() + " "
                + m.get("Message_From_ID").getAsString() + " " + m.get("Message_To_ID").getAsString() + " "
                + m.get("Message_Students_ID").getAsString());
    }

    @Test
    public void m1TeacherReadsInboxAndRepliesToTheParent() {
        open("teacher1", "teacher123", "Message");
        see("Please send the Grade 5 report cards by Friday.");
        // Message 2 is unread until its detail screen has been opened.
        assertEquals("0", message("2").get("Message_Status").getAsString());
        host.tap("Thank you! He has been practising every evening.");
        assertTrue(host.current() instanceof MessageDetailActivity);
        see("Rahul Sharma");
        assertEquals("1", message("2").get("Message_Status").getAsString());
        host.tap("ivReply");
        // A reply pre-fills the recipient chip with the sender's name.
        see("Rahul Sharma  (text1)");
        write("We will revise fractions next week.");
        // The teacher's reply to the parent is type 1, from 1 to 1, about student 1.
        assertSent(sent().get(0), "1", "1", "1", "1");
        host.tap("bOutbox");
        see("We will revise fractions next week.");
    }

    @Test
    public void m1PrincipalRepliesWithTheReplyType() {
        open("principal", "principal123", "Message");
        host.tap("The Grade 5 report cards will be ready on Thursday.");
        see("John Carter");
        host.tap("ivReply");
        write("Thank you, Thursday is fine.");
        // The principal's reply has type 14 and no student.
        assertSent(sent().get(0), "14", "1", "1", "0");
    }

    @Test
    public void m2PrincipalWritesToATeacher() {
        open("principal", "principal123", "Message");
        host.tap("bCompose");
        host.tap("ivSelectContact");
        host.tap("John Carter");
        see("John Carter  (text1)");
        write("Staff meeting at 3 pm.");
        // A principal's fresh message to a teacher gets the same type 14 as a reply.
        assertSent(sent().get(0), "14", "1", "1", "0");
    }

    @Test
    public void m3TeacherWritesToAStudentAndTheParent() {
        open("teacher1", "teacher123", "Message");
        host.tap("bCompose");
        host.tap("ivSelectContact");
        host.tap("Grade 5");
        host.tap("Leo Martin");
        host.tap("Sophie Martin");
        host.tap("cbStudent");
        host.tap("cbFather");
        host.tap("ivSubmit");
        see("Father  (text1)");
        write("Leo left his jacket in class.");
        List<JsonObject> l = sent();
        // Ticking both boxes gives two rows: type 3 to student 3, and type 1 to parent 2 about
        // student 3.
        assertEquals(2, l.size());
        assertSent(l.get(0), "3", "1", "3", "3");
        assertSent(l.get(1), "1", "1", "2", "3");
    }

    @Test
    public void m4OfficeWritesToStudentsAndFathersOfAllClasses() {
        open("office", "office123", "Message");
        host.tap("bCompose");
        host.tap("ivSelectContact");
        host.tap("All Classes");
        host.tap("cbStudent");
        host.tap("ivSubmit");
        write("The school photo is on Friday.");
        List<JsonObject> l = sent();
        // Six rows in all: three of type 26, plus at least one of type 25 to user 2 about student
        // 3.
        assertEquals(6, l.size());
        assertEquals(3, l.stream().filter(m -> m.get("Message_Type").getAsString().equals("26")).count());
        assertTrue(l.stream().anyMatch(m -> m.get("Message_Type").getAsString().equals("25")
                && m.get("Message_To_ID").getAsString().equals("2") && m.get("Message_Students_ID").getAsString().equals("3")));
    }

    @Test
    public void m5ParentReadsRepliesAndWritesToATeacher() {
        open("parent1", "parent123", "Message");
        host.tap("The school will be closed on Monday for the local election.");
        // Opening the reply marks message 7 read.
        assertEquals("1", message("7").get("Message_Status").getAsString());
        host.tap("ivReply");
        see("Margaret Hale  (text1)");
        write("Thanks for letting us know.");
        assertSent(sent().get(0), "27", "1", "1", "1");
        host.tap("ivSelectContact");
        host.tap("John Carter");
        write("Will Aarav need a calculator?");
        // After the reply, choosing a teacher as the contact sends type 2 as the second new row.
        assertSent(sent().get(1), "2", "1", "1", "1");
        host.tap("bOutbox");
        see("Will Aarav need a calculator?");
    }

    @Test
    public void m6StudentReadsInbox() {
        open("student1", "student123", "Message");
        // Leaving the inbox before its delayed load-more runs: that load-more must not run without the screen.
        drawer("Notification");
        // The wait lets the delayed load-more's time pass while another screen is showing.
        host.waitFor(2500);
        drawer("Message");
        host.tap("Remember to bring your geometry box tomorrow.");
        assertTrue(host.current() instanceof MessageDetailActivity);
        see("John Carter");
        // Opening message 8 marks it read.
        assertEquals("1", message("8").get("Message_Status").getAsString());
    }

    @Test
    public void principalAllStudentsOfAClassWithOnlyStudentsTicked() {
        open("principal", "principal123", "Message");
        host.tap("bCompose");
        host.tap("ivSelectContact");
        host.tap("Grade 5");
        host.tap("All Students");
        // Father is tapped before Student, and the two rows sent are both of type 24.
        host.tap("cbFather");
        host.tap("cbStudent");
        host.tap("ivSubmit");
        write("Grade 5 trip forms are due.");
        List<JsonObject> l = sent();
        assertEquals(2, l.size());
        assertTrue(l.stream().allMatch(m -> m.get("Message_Type").getAsString().equals("24")));
    }

    @Test
    public void aLaterStudentsOnlySendToAllReachesNoFathers() {
        open("teacher1", "teacher123", "Message");
        host.tap("bCompose");
        host.tap("ivSelectContact");
        host.tap("All Classes");
        host.tap("cbStudent");
        host.tap("ivSubmit");
        write("Both.");
        // The first send to all classes with cbStudent tapped gives six rows.
        assertEquals(6, sent().size());
        host.tap("ivSelectContact");
        host.tap("All Classes");
        host.tap("cbStudent");
        host.tap("cbFather");
        host.tap("ivSubmit");
        write("Students only.");
        List<JsonObject> l = sent();
        assertEquals(9, l.size());
        // subList(6, 9) picks only the second send's rows, all type 3.
        assertTrue(l.subList(6, 9).stream().allMatch(m -> m.get("Message_Type").getAsString().equals("3")));
        host.tap("ivSelectContact");
        host.tap("All Classes");
        host.tap("cbStudent");
        host.tap("ivSubmit");
        // Tapping the Father chip removes it from the recipients, so the third send again yields
        // only type 3 rows.
        host.tap("Father");
        write("Students, the Father chip taken off.");
        l = sent();
        assertEquals(12, l.size());
        assertTrue(l.subList(9, 12).stream().allMatch(m -> m.get("Message_Type").getAsString().equals("3")));
    }

    @Test
    public void sendAsksForTextThenForAContact() {
        open("teacher1", "teacher123", "Message");
        host.tap("bCompose");
        host.tap("ivSend");
        // An empty message is refused before the contact is checked.
        see(host.context().getString(R.string.lbl_alert_message));
        host.tap("Ok");
        host.type("etMessage", "Hello");
        host.tap("ivSend");
        see(host.context().getString(R.string.lbl_select_contact));
        // Neither refusal stores anything.
        assertEquals(0, sent().size());
    }

    @Test
    public void inboxLoadsTenAtATimeNewestFirst() {
        for (int i = 1; i <= 11; i++) {
            JsonObject m = new JsonObject();
            for (String[] kv : new String[][]{{"Message_From_ID", "2"}, {"Message_To_ID", "1"}, {"Message_Students_ID", "0"},
                    {"Message_Type", "8"}, {"Message_Status", "0"}, {"Message_Text", "Note " + i}, {"Message_Create_Date", "2024-07-01 10:00:00"}}) {
                m.addProperty(kv[0], kv[1]);
            }
            host.server.store.insert("messages", "Message_ID", m);
        }
        open("teacher1", "teacher123", "Message");
        // The list is read straight from the fragment's static field. Note 11, the last inserted,
        // comes first.
        assertEquals("Note 11", TeacherMessageTabsFragment.inboxmessageList.get(0).getMessage_Text());
        RecyclerView rv = host.current().findViewById(R.id.rvInboxList);
        // Scrolling past the end triggers the next page.
        rv.scrollBy(0, 5000);
        host.settle();
        // After one extra page the list holds 13, and index 12 is the seed's message.
        assertEquals(13, TeacherMessageTabsFragment.inboxmessageList.size());
        assertEquals("Thank you! He has been practising every evening.", TeacherMessageTabsFragment.inboxmessageList.get(12).getMessage_Text());
    }

    @Test
    public void m9StaffOpenTheirChatScreenFromTheDrawer() {
        open("office", "office123", "Chat");
        // The Chat row of the office user opens ChatPrincipalFragment inside
        // EmployeeDrawerActivity.
        see("EmployeeDrawerActivity / ChatPrincipalFragment");
    }
}
