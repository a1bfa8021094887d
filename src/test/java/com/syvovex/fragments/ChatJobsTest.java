/*
 * Checks the chat flow from a chat notification, since the menus hide the chat row. open() signs
 * in and taps a notification in the list, teacherHours() rewrites teacher 1's availability window
 * before the app reads it, and status() reads a chat row's Chat_Status from the store. That status
 * is "0" while a chat is unread and "1" once its screen has been opened.
 */
package com.syvovex.fragments;


import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.activities.ChatActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat jobs M7 and M8 from the app's start (stubs/seed-messaging.json); the menus hide the chat row, so a chat notification leads there. */
public class ChatJobsTest extends JobTest {
    /** Signs in and opens a chat notification from the side menu's notification list. */
    void open(String user, String password, String notification) {
        signIn(user, password);
        drawer("Notification");
        host.tap(notification);
    }

    /** Sets John Carter's chat hours (hh:mm:ss). */
    void teacherHours(String from, String to) {
        // Teacher 1 is John Carter, whose hours decide whether a parent's tap opens the chat.
        JsonObject t = host.server.store.first("teachers", "Teacher_ID", "1");
        t.addProperty("Teacher_Available_From", from);
        t.addProperty("Teacher_Available_To", to);
    }

    String status(String chatId) {
        return host.server.store.first("chats", "Chat_ID", chatId).get("Chat_Status").getAsString();
    }

    @Test
    public void m7ParentChatsWithATeacher() {
        // A window covering the whole day keeps the teacher available whatever time the test runs.
        teacherHours("00:00:00", "23:59:59");
        // Marking chat 1 unread is what gives the unread count of 1 below.
        host.server.store.first("chats", "Chat_ID", "1").addProperty("Chat_Status", "0");
        open("parent1", "parent123", "John Carter sent you a chat message.");
        see("1  (tvUnreadCount)");
        host.tap("John Carter");
        assertTrue(host.current() instanceof ChatActivity);
        see("Please remind Aarav to finish the maths worksheet.");
        see("Will do. Is it due tomorrow?");
        host.type("etMessage", "Also, is there a test on Friday?");
        host.tap("ivSend");
        see("Also, is there a test on Friday?");
        List<JsonObject> l = host.server.store.filter("chats", c -> c.get("Chat_ID").getAsString().equals("3"));
        // The parent's new chat is row 3, with type 2 from 1 to 1 about student 1, and it starts
        // unread.
        assertEquals("2 1 1 1 0", l.get(0).get("Chat_Type").getAsString() + " " + l.get(0).get("Chat_From_ID").getAsString() + " "
                + l.get(0).get("Chat_To_ID").getAsString() + " " + l.get(0).get("Chat_Students_ID").getAsString() + " " + status("3"));
        // Exactly one notification of type 11 is raised for user type 2, tied to chat 3.
        assertEquals(1, host.server.store.filter("notifications", n -> n.get("Notificationsweb_Type").getAsString().equals("11")
                && n.get("Notificationsweb_ToUsertype").getAsString().equals("2") && n.get("Notificationsweb_relatedID").getAsString().equals("3")).size());
    }

    @Test
    public void m8TeacherChatsWithAStudentsParentWhoseChatIsUnreadUntilOpened() {
        open("teacher1", "teacher123", "Rahul Sharma sent you a chat message.");
        host.tap("Grade 5");
        host.tap("Aarav Sharma");
        see("Rahul Sharma");
        see("1  (tvUnreadCount)");
        assertEquals("0", status("2"));
        host.tap("Rahul Sharma");
        assertTrue(host.current() instanceof ChatActivity);
        see("Will do. Is it due tomorrow?");
        // Opening the chat screen marks chat 2 read on the server.
        assertEquals("1", status("2"));
        host.type("etMessage", "Yes, tomorrow morning.");
        host.tap("ivSend");
        see("Yes, tomorrow morning.");
        // The teacher's reply, chat 3, starts unread for the parent.
        assertEquals("0", status("3"));
        host.tap("image_back");
        // Back on the list, no unread badge remains.
        assertFalse(host.screen().contains("(tvUnreadCount)"));
    }

    @Test
    public void aTeacherOutsideTheChatHoursIsNotAvailable() {
        boolean morning = Integer.parseInt(new SimpleDateFormat("HH").format(new Date())) < 12;
        // The window is put in the other half of the day: before noon it is 20:00–21:00, otherwise
        // 01:00–02:00. For example, a run at 09:00 gets 20:00–21:00 and a run at 15:00 gets
        // 01:00–02:00, so the current time always falls outside.
        teacherHours(morning ? "20:00:00" : "01:00:00", morning ? "21:00:00" : "02:00:00");
        open("parent1", "parent123", "John Carter sent you a chat message.");
        host.tap("John Carter");
        see("Currently not available");
        assertFalse(host.current() instanceof ChatActivity);
    }
}
