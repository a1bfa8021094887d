/*
 * Runs teacher jobs through helpers inherited from AcademicTest and checks the store after each
 * save. The jobs are day and subject attendance, the fee-due attendance lock, remarks reached
 * through the agenda, self-assessment topics, and logbook adding, editing, deleting and paging.
 * Days come from lastSchoolDay or today. They are matched against the store as ISO strings, from
 * LocalDate.toString, and against the screen in dd-MM-yyyy through DMY. mark reads back a saved
 * attendance detail for one student and day.
 */
package com.syvovex.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.syvovex.activities.RemarkActivity;
import com.syvovex.activities.TeacherStudentAttendanceActivity;
import com.syvovex.utility.Utilities;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs A3 and A10-A12 as a teacher, and the fee-due lock and paging they rest on. */
public class TeacherAcademicJobsTest extends AcademicTest {
    /**
     * Screen date format; the store uses LocalDate's ISO form instead.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private String mark(String table, String student, LocalDate day) {
        // get(0) throws when no row was saved for that student and day, so mark also asserts that
        // the row exists.
        JsonObject r = rows(table, "Att_Student_ID", student, "Att_Date", day.toString()).get(0);
        return r.get("Att_Detail").getAsString();
    }

    @Test
    public void teacherMarksADaysAttendance() {
        LocalDate day = lastSchoolDay();
        // Clears every attendance row for the day, so the screen starts with no marks taken. That
        // is why a student left untouched is then saved as present.
        store().table("attendance").asList().removeIf(r -> day.toString().equals(r.getAsJsonObject().get("Att_Date").getAsString()));
        signIn("teacher1");
        tap("Attendance");
        tapDay(day);
        tap("Grade 5");
        see(day.format(DMY));
        see("Aarav Sharma");
        // Only the first cbLeave found is ticked, which puts the first listed student on leave.
        tap("cbLeave");
        tap("image_submit");
        see("Attendance saved successfully");
        assertEquals("Aarav on leave", "3", mark("attendance", "1", day));
        assertEquals("Leo, not yet taken and shown present, is saved present", "1", mark("attendance", "3", day));
        tap("Ok");
        // Reopening the class reloads it from the store, so the ticked box proves the saved mark
        // is read back.
        host.back();
        tap("Grade 5");
        RecyclerView list = view("rvAttendence");
        assertTrue("the saved mark is read back", ((CheckBox) list.getChildAt(0).findViewById(com.syvovex.R.id.cbLeave)).isChecked());
    }

    @Test
    public void teacherMarksASubjectsAttendance() {
        LocalDate day = lastSchoolDay();
        signIn("teacher1");
        tap("Attendance");
        tapDay(day);
        tap("Grade 6");
        tap("History");
        see("Anaya Sharma");
        tap("cbAbsent");
        tap("image_submit");
        see("Attendance saved successfully");
        // After cbAbsent is ticked, the store row for student 2, subject 6 and that day holds 0.
        assertEquals("0", rows("subject_attendance", "Att_Student_ID", "2", "Att_Subject_ID", "6", "Att_Date", day.toString())
                .get(0).get("Att_Detail").getAsString());
    }

    @Test
    public void feesDueStudentIsLockedAbsent() {
        LocalDate day = lastSchoolDay();
        // The flag is set before sign-in, so the attendance list is built with the lock already in
        // place.
        store().first("students", "Student_ID", "1").addProperty("Feesduestatus", 1);
        signIn("teacher1");
        tap("Attendance");
        tapDay(day);
        tap("Grade 5");
        assertTrue(host.current() instanceof TeacherStudentAttendanceActivity);
        View aarav = ((RecyclerView) view("rvAttendence")).getChildAt(0);
        CheckBox absent = aarav.findViewById(com.syvovex.R.id.cbAbsent);
        assertTrue(absent.isChecked());
        // The absent box is both ticked and disabled, and the leave box is disabled too, so the
        // teacher cannot change this student's mark.
        assertFalse(absent.isEnabled());
        assertFalse(((CheckBox) aarav.findViewById(com.syvovex.R.id.cbLeave)).isEnabled());
        tap("image_submit");
        see("Attendance saved successfully");
        // Even locked, the student is saved with 0, the same value the subject test stores for
        // absent.
        assertEquals("0", mark("attendance", "1", day));
    }

    @Test
    public void teacherAddsARemarkThroughTheAgenda() {
        signIn("teacher1");
        tap("Student Notes");
        tap("Grade 5");
        tap("Aarav Sharma");
        tap("Rahul Sharma");
        assertTrue(host.screen(), host.current() instanceof RemarkActivity);
        String today = LocalDate.now().toString();
        // ISO date strings sort in date order, so a plain compareTo tells whether today comes
        // before the first day of the listed week. If it does, ivLeft pages back one week.
        if (today.compareTo(Utilities.getListOfWeek().get(0).getDates()) < 0) tap("ivLeft");
        // Today's row may be off screen, so the list is scrolled to it before the seeded remark is
        // checked.
        host.scroll("rvRemarks", LocalDate.now().format(DMY));
        see("Aarav took part well in the class quiz today. - John Carter");
        tap(LocalDate.now().format(DMY));
        host.type("etComment", "Please practise the times tables.");
        tap("Submit");
        host.scroll("rvRemarks", LocalDate.now().format(DMY));
        see("Please practise the times tables. - John Carter");
        JsonObject r = rows("student_reviews", "SR_Review", "Please practise the times tables.").get(0);
        // The saved review must carry sender type 2, parent 1 and a creation date starting with
        // today.
        assertEquals("2", r.get("SR_Sender_Type").getAsString());
        assertEquals("1", r.get("SR_Parent_ID").getAsString());
        assertTrue(r.get("SR_Create_Date").getAsString().startsWith(today));
    }

    @Test
    public void teacherSubmitsASelfAssessmentTopic() {
        signIn("teacher1");
        drawer("Self Assessment");
        see("Photosynthesis experiment");
        tap("Fractions on a number line");
        host.type("etComment", "Taught with number line cards.");
        tap("ivSubmit");
        see("Topic submitted successfully");
        JsonObject t = store().first("teacher_topics", "TOPIC_ID", "1");
        // Submitting topic 1 sets its teacher status to 1 and stores the comment and today as the
        // end date.
        assertEquals("1", t.get("TOPIC_Teacher_Status").getAsString());
        assertEquals("Taught with number line cards.", t.get("TOPIC_Teacher_Comment").getAsString());
        assertEquals(LocalDate.now().toString(), t.get("TOPIC_Teacher_Enddate").getAsString());
        drawer("Self Assessment");
        see("Photosynthesis experiment");
        // Once submitted, the topic drops out of the default list; ivAll shows it again along with
        // its comment.
        assertFalse(host.screen(), host.screen().contains("Fractions on a number line"));
        tap("ivAll");
        tap("Fractions on a number line");
        see("Taught with number line cards.");
    }

    @Test
    public void teacherAddsALogbookEntry() {
        signIn("teacher1");
        tap("Logbook");
        see("Met Mr. Sharma about Aarav's progress in mathematics.");
        tap("image_back_extra");
        // Sending with an empty comment only shows the prompt, which must be dismissed before
        // typing.
        tap("ivSend");
        see("Please enter comment");
        tap("Ok");
        host.type("etcomment", "Planned the science fair stalls.");
        tap("tvDate");
        tap("OK");
        tap("OK");
        tap("ivSend");
        see("Logbook added successfully");
        tap("Ok");
        // Exactly one row with this text for teacher 1, so a double send would fail.
        assertEquals(1, rows("teacher_logs", "teacherlog_logbook", "Planned the science fair stalls.", "teacherlog_TeacherID", "1").size());
        host.back();
        tap("Logbook");
        see("Planned the science fair stalls.");
    }

    @Test
    public void teacherEditsAndDeletesLogbookEntries() {
        signIn("teacher1");
        tap("Logbook");
        // Tapping an entry opens it for editing. Sending then updates row 2 in place instead of
        // adding a new one.
        tap("Covered chapter 4 with Grade 5 A and set exercise 4.2.");
        host.type("etcomment", "Covered chapter 4 and 5 with Grade 5 A.");
        tap("ivSend");
        see("Logbook updated successfully");
        tap("Ok");
        assertEquals("Covered chapter 4 and 5 with Grade 5 A.", store().first("teacher_logs", "teacherlog_ID", "2").get("teacherlog_logbook").getAsString());
        host.back();
        tap("Logbook");
        see("Covered chapter 4 and 5 with Grade 5 A.");
        // A long press asks before deleting; the entry is removed from the store and from the
        // list.
        host.hold("Gave the science lab safety briefing to Grade 5 A.");
        see("Are you sure you want to delete?");
        tap("Yes");
        see("Logbook deleted successfully");
        assertEquals(null, store().first("teacher_logs", "teacherlog_ID", "3"));
        tap("Ok");
        assertFalse(host.screen().contains("Gave the science lab safety briefing"));
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp") // a phone's height: the first page fills the screen
    public void logbookLoadsTenEntriesAPage() {
        // Adds 11 of this teacher's notes dated 31 to 41 days back; i = 1 gives 31 days and i = 11
        // gives 41.
        for (int i = 1; i <= 11; i++) {
            store().insert("teacher_logs", "teacherlog_ID", row("teacherlog_SchoolID", "1", "teacherlog_TeacherID", "1",
                    "teacherlog_logbook", "Older note " + i, "teacherlog_logDate", LocalDate.now().minusDays(30 + i) + " 10:00:00"));
        }
        signIn("teacher1");
        tap("Logbook");
        see("Met Mr. Sharma");
        RecyclerView list = view("rvLogbook");
        // Only the first page of 10 is loaded at first.
        assertEquals(10, list.getAdapter().getItemCount());
        host.scroll("rvLogbook", "Older note 11");
        // Scrolling to the oldest note loads the next page. Ten plus four makes 14, and the
        // message states that no further page follows.
        assertEquals("a second page of four, and no more", 14, list.getAdapter().getItemCount());
    }
}
