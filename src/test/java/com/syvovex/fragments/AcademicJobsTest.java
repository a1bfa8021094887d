/*
 * Exercises the parent's and student's academic screens, from the attendance calendar and subject
 * attendance to exams, results, timetable, homework, notes and the fees lock. Steps go through the
 * AcademicTest helpers, which settle the host until a view or text appears, because the data
 * arrives through Volley. Several tests rewrite store rows for attendance, holidays, reviews or
 * exams before sign-in, so the app loads the rewritten data. Expected dates are built from today's
 * date, so the checks hold on whatever day the tests run.
 */
package com.syvovex.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvovex.activities.HomeWorkDetailActivity;
import com.syvovex.activities.Result;
import com.syvovex.activities.SubjectAttendanceActivity;
import com.syvovex.classes.MyGridView;
import com.syvovex.utility.Utilities;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs A1, A2, A4-A9 as a parent or a student, and the rules of the attendance calendar. */
public class AcademicJobsTest extends AcademicTest {
    /**
     * The app shows dates as day-month-year, and expected texts are built from LocalDate with this
     * pattern.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Test
    public void parentSeesTheMonthsAttendance() {
        signIn("parent1");
        drawer("Attendance");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        see(first.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + first.getYear());
        // Leading blanks equal the ISO weekday mod 7, which is 0 for Sunday, so the grid starts
        // its weeks on Sunday. Those blanks are added to the days in the month. A 31-day month
        // starting on a Wednesday gives 3 + 31 = 34 cells.
        int cells = first.getDayOfWeek().getValue() % 7 + first.lengthOfMonth();
        // The count is rounded up to whole weeks: 34 gives (7 - 6) % 7 = 1 extra cell, so 35. A
        // count that is already a multiple of 7, such as 28, gets (7 - 0) % 7 = 0.
        assertEquals("a cell for each day of the month, the last week filled", cells + (7 - cells % 7) % 7, ((MyGridView) view("calendar")).getAdapter().getCount());
    }

    @Test
    public void studentSeesTheSubjectsOfADay() {
        LocalDate day = lastSchoolDay();
        // Every subject-attendance row on that date is removed, for all students, so exactly the
        // three rows added below exist.
        store().table("subject_attendance").asList().removeIf(r -> day.toString().equals(r.getAsJsonObject().get("Att_Date").getAsString()));
        // Subject IDs paired with their marks. Only subject 5 is marked "0", the absent mark, and
        // the loop below expects that subject's row to read English.
        String[][] marks = {{"4", "1"}, {"5", "0"}, {"6", "2"}};
        for (String[] m : marks) store().table("subject_attendance").add(row("Att_School_ID", "1", "Att_Student_ID", "2",
                "Att_Subject_ID", m[0], "Att_Date", day.toString(), "Att_Detail", m[1]));
        signIn("student2");
        drawer("Attendance");
        // Student 2's school records attendance by subject, so the day totals are hidden.
        assertEquals("attendance by subject hides the totals", View.GONE, view("rl_day_calculation").getVisibility());
        // tapDay goes back a month first when the last school day falls in the previous month.
        tapDay(day);
        assertTrue(host.screen(), host.current() instanceof SubjectAttendanceActivity);
        see(day.format(DMY));
        RecyclerView list = view("rvAttendence");
        // One list row per stored subject mark.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            ViewGroup r = (ViewGroup) list.getChildAt(i);
            String subject = ((TextView) r.findViewById(com.syvovex.R.id.tvStudentName)).getText().toString();
            assertEquals(subject + " absent", subject.equals("English"), ((CheckBox) r.findViewById(com.syvovex.R.id.cbAbsent)).isChecked());
        }
    }

    @Test
    public void parentSeesExamsAndTests() {
        signIn("parent1");
        drawer("Examination");
        see("Mid-Term Examination");
        // The test icon switches the exam list to unit tests.
        tap("ivTest");
        see("Science Unit Test 1");
        see("Mathematics Unit Test 2");
    }

    @Test
    public void studentOpensTimetablesAndSyllabus() {
        signIn("student1");
        drawer("Examination");
        tap("Mid-Term Examination (Periodic Exam)");
        see("EXAMINATION TIMETABLE");
        see("English Paper I");
        tap("Science Paper I");
        see("Plants, the human body and simple machines");
        host.back();
        // Two backs leave the syllabus and the timetable and return to the exam list.
        host.back();
        tap("ivTest");
        tap("Science Unit Test 1");
        see("TEST TIMETABLE");
        see("45 Minutes");
        tap("Science");
        see("Chapter 3: How plants make their food");
    }

    @Test
    public void parentSeesTheExamResultAndItsRemarks() {
        signIn("parent1");
        drawer("Examination");
        tap("Result");
        assertTrue(host.screen(), host.current() instanceof Result);
        // The percentage is shown with two decimals.
        see("75.00%");
        see("PASS");
        tap("Mathematics Paper I");
        see("Good grasp of fractions; check your working.");
        host.back();
        tap("tvlblAllSubjectRemark");
        see("Revise the human body chapter.");
        host.back();
        tap("tvlblHeadMaster");
        see("A steady term. Keep practising mathematics.");
        see("Margaret Hale");
    }

    @Test
    public void endOfTermResultOfACbscSchoolIsTheSubjectTable() {
        // With exam 1 deleted, the Half-Yearly end-of-term exam is the one whose Result is opened.
        host.server.store.delete("exams", "Exam_ID", "1");
        signIn("student1");
        drawer("Examination");
        see("Half-Yearly Examination (End of Term Exam)");
        tap("Result");
        assertEquals(View.VISIBLE, view("newResultView").getVisibility());
        see("Mathematics Paper II");
        see("47");
    }

    @Test
    public void testResultPercentageRoundsTheMarks() {
        signIn("student1");
        drawer("Examination");
        tap("ivTest");
        tap("Result");
        see("88.00%");
        see("PASS");
        // A test result has no head master remark.
        assertEquals(View.GONE, view("tvlblHeadMaster").getVisibility());
    }

    @Test
    public void gradeSixHasNoExams() {
        signIn("student2");
        drawer("Examination");
        see("No exam found");
    }

    @Test
    public void studentSeesTheWeeksTimetable() {
        signIn("student1");
        drawer("Time Table");
        see("Monday");
        see("08:00 AM - 08:45 AM");
        see("Mathematics");
        see("Lunch");
    }

    @Test
    public void parentOpensHomeworkAndItsAttachment() throws Exception {
        signIn("parent1");
        drawer("Homework");
        // The seed's homework is due tomorrow, and the list shows that date.
        see(LocalDate.now().plusDays(1).format(DMY));
        see("Solve exercise 4.2, questions 1 to 10, in your notebook.");
        tap("Draw and label the parts of a flower.");
        assertTrue(host.screen(), host.current() instanceof HomeWorkDetailActivity);
        see("Science");
        host.back();
        tap("Solve exercise 4.2, questions 1 to 10, in your notebook.");
        tap("Exercise 4.2 worksheet");
        // The attachment asks before downloading, and the host reports the finished download as a
        // toast.
        tap("Yes");
        see("[toast] Download complete");
        host.back();
        // A reply that is not JSON closes the progress, and a failure that comes after the screen was left finds it gone.
        host.server.on("getHomeworkDate", (f, x) -> "Service Unavailable");
        drawer("Homework");
        assertNull(host.screen(), host.dialog());
        Fragment left = fragment(HomeworkListFragment.class);
        host.back();
        // There is no assertion here. The test fails only if delivering the timeout to the
        // detached fragment throws.
        reply(left, "getHomeWorkDate").onFailure("com.android.volley.TimeoutError");
    }

    @Test
    public void parentSeesTheWeeksRemarks() {
        // The first entry of the app's week list is taken as this week's Monday, so the review is
        // dated inside the week the screen shows.
        String monday = Utilities.getListOfWeek().get(0).getDates();
        store().insert("student_reviews", "SR_ID", row("SR_School_ID", "1", "SR_Standard_ID", "1", "SR_Class_ID", "1", "SR_Sender_Type", "2",
                "SR_Teacher_ID", "1", "SR_Parent_ID", "1", "SR_Student_ID", "1", "SR_Review", "Please sign the trip form.",
                "SR_Create_Date", monday + " 09:00:00", "SR_Update_Date", monday + " 09:00:00"));
        signIn("parent1");
        drawer("Student Notes");
        see(LocalDate.parse(monday).format(DMY));
        see("Please sign the trip form. - John Carter");
    }

    @Test
    public void attendanceTotalsCountEachStateOfTheDay() {
        // The test works on the whole of last month, reached below by tapping prevMonth once.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        store().table("attendance").asList().removeIf(r -> r.getAsJsonObject().get("Att_Student_ID").getAsString().equals("1"));
        store().table("holidays").asList().clear();
        // The month's school days, with the first four marked absent, late, half day and on leave; a holiday hides a fifth.
        String[] marks = {"0", "2", "4", "3", "0"};
        // n counts only school days, because the && stops before n++ on weekends.
        int n = 0, schoolDays = 0;
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            store().table("attendance").add(row("Att_School_ID", "1", "Att_Student_ID", "1", "Att_Date", d.toString(),
                    "Att_Detail", !weekend && n < marks.length ? marks[n] : "1"));
            // The fifth school day, where n is 4 before the increment, also becomes a one-day
            // holiday, so its "0" mark is not counted as absent.
            if (!weekend && n++ == 4) store().table("holidays").add(row("Holiday_School_ID", "1", "Holiday_Start_Date", d.toString(),
                    "Holiday_End_Date", d.toString(), "Holiday_Type", "0"));
            if (!weekend) schoolDays++;
        }
        signIn("parent1");
        drawer("Attendance");
        tap("prevMonth");
        assertEquals("absent", "01", ((TextView) view("tvAbsentDays")).getText().toString());
        // Late ("2") and half day ("4") share one counter, so it reads 02.
        assertEquals("late and half day", "02", ((TextView) view("tvLateDays")).getText().toString());
        assertEquals("leave", "01", ((TextView) view("tvLeaveDays")).getText().toString());
        // Present is every school day except the four marked days and the holiday. The expected
        // text goes through the same app formatter as the screen.
        assertEquals("present", Utilities.checkDigit(schoolDays - 5), ((TextView) view("tvPresentDays")).getText().toString());
    }

    @Test
    public void feesDueLocksTheStudentsScreens() {
        // A fees-due flag of 1 on the student makes the Attendance screen show the due notice
        // instead of the calendar.
        store().first("students", "Student_ID", "1").addProperty("Feesduestatus", 1);
        signIn("student1");
        drawer("Attendance");
        see("Fees payment is due. Please pay the fees to use this module.");
    }
}
