/*
 * Walks the school-life screens as student, parent, teacher or principal, and asserts both the
 * on-screen text and the fake server's store rows. The screens covered are events, holidays,
 * newsletters with their consents, notifications, food, fees, email reports and library books.
 * Most tests sign in and open a drawer row through open, then tap, type, draw or pick through
 * host. Some change store rows first or midway, to reach the refusal and failure paths. Two tests
 * keep a fragment, leave its screen, and then deliver a late network reply to it through reply;
 * the food test also asserts that no dialog is left behind.
 */
package com.syvovex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.R;
import com.syvovex.activities.EmailReportDetailActivity;
import com.syvovex.activities.EventDetailsActivity;
import com.syvovex.activities.EventGalleryDetailActivity;
import com.syvovex.activities.FooddetailActivity;
import com.syvovex.activities.HolidayDetailActivity;
import com.syvovex.activities.HolidayGalleryDetailActivity;
import com.syvovex.activities.NewsLetterDetailActivity;
import com.syvovex.activities.NewsLetterSignatureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School-life jobs L1–L9 and L12 from the app's start (stubs/seed-schoollife.json). */
public class SchoolLifeJobsTest extends JobTest {
    /**
     * The row is the drawer's visible label. Signing in first puts the drawer on screen for the
     * given role.
     */
    void open(String user, String password, String row) {
        signIn(user, password);
        drawer(row);
    }

    /**
     * The returned JsonObject is the stored row itself: l5 reads a later status change from the
     * object it fetched earlier.
     */
    JsonObject row(String table, String field, String value) {
        return host.server.store.first(table, field, value);
    }

    @Test
    public void l1StudentSeesUpcomingAndAllEventsWithGallery() throws Exception {
        open("student1", "student123", "Events");
        // The default list shows upcoming events only; Annual Day appears only after ivAll
        // switches to all events.
        see("Sports Day");
        see("Science Fair");
        assertFalse(host.screen().contains("Annual Day"));
        host.tap("ivAll");
        host.tap("Annual Day");
        assertTrue(host.current() instanceof EventDetailsActivity);
        see("Songs, plays and the prize giving of the year.");
        host.tap("ivGallery");
        assertTrue(host.current() instanceof EventGalleryDetailActivity);
        // One back press must return from the gallery to the event details; the assertion message
        // names the failure it would catch.
        host.back();
        assertTrue("one back leaves an image", host.current() instanceof EventDetailsActivity);
        host.back();
        // The upcoming events' reply comes after the user left the screen.
        Fragment left = fragment(EventListFragment.class);
        host.back();
        reply(left, "GetUpComingEvent").onSuccess("");
    }

    @Test
    public void l1EventGalleryVideoGetsReadyAndPlays() {
        open("student1", "student123", "Events");
        host.tap("ivAll");
        host.tap("Annual Day");
        // The "#3" suffix targets the third gallery item, which this test treats as the video.
        host.tap("ivGallery #3");
        // No dialog may be open. The screen text serves as the failure message, so a failing run
        // shows what was on screen.
        assertNull(host.screen(), host.dialog());
        // START means the video view was told to play once it was ready.
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) host.find("vvGallery")).getCurrentVideoState());
    }

    @Test
    public void l2ParentAnswersThatTheChildAttends() {
        open("parent1", "parent123", "Events");
        // Answering asks for confirmation first. Only Yes writes the event_attend row for event 1,
        // with status 1 and RelatedId 1.
        host.tap("rbAttend");
        see("Will you attend this event?");
        host.tap("Yes");
        JsonObject a = host.server.store.filter("event_attend", r -> "1".equals(r.get("EventAttendStatus_EventID").getAsString())).get(0);
        assertEquals("1", a.get("EventAttendStatus_Status").getAsString());
        assertEquals("1", a.get("RelatedId").getAsString());
    }

    @Test
    public void l3StudentOpensAHolidayAndItsGallery() {
        open("student1", "student123", "Holidays");
        see("Winter Term Break");
        // The holiday details show its category, Public Holidays, as well as its text.
        host.tap("Harvest Festival");
        assertTrue(host.current() instanceof HolidayDetailActivity);
        see("Public Holidays");
        see("School is closed for the festival.");
        host.tap("ivGallery");
        assertTrue(host.current() instanceof HolidayGalleryDetailActivity);
    }

    @Test
    public void l4StudentReadsANewsletterWithAttachments() {
        open("student1", "student123", "Newsletter");
        see("Term Newsletter");
        see("Zoo Trip Consent");
        // The Grade 6 newsletter must not be listed for this student.
        assertFalse(host.screen().contains("Grade 6 Reading Week"));
        host.tap("Term Newsletter");
        assertTrue(host.current() instanceof NewsLetterDetailActivity);
        see("Welcome back!");
    }

    @Test
    public void l4AttachmentIsDownloadedThenOpened() throws Exception {
        open("student1", "student123", "Newsletter");
        host.tap("Term Newsletter");
        host.tap("PNG");
        // Yes confirms the download. The two-second wait lets it finish before the checks run.
        host.tap("Yes");
        host.waitFor(2000);
        // The VIEW intent, with a content URI and an image type, shows the saved file was handed
        // to an outside app rather than shown in-app.
        see("[opened outside the app] Intent { act=android.intent.action.VIEW dat=content://com.syvovex.provider/... typ=image/*");
        File file = new File(Environment.getExternalStorageDirectory(), "skoolbuzz/Attachments/school1.png");
        // The file saved under external storage must match the stub file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/school1.png")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void l5ParentSignsTheConsentThenDeniesIt() throws Exception {
        open("parent1", "parent123", "Newsletter");
        host.tap("Zoo Trip Consent");
        host.tap("Grant Permission");
        assertTrue(host.current() instanceof NewsLetterSignatureActivity);
        // The signature pad needs a stroke; without one, submitting only shows a prompt, as the
        // consent test below checks.
        host.draw("signature_pad");
        host.tap("tvSubmitSign");
        JsonObject p = row("newsletter_permissions", "Newsletter_ID", "2");
        assertEquals("1", p.get("Newsletter_Parentpermittion_Status").getAsString());
        String sig = p.get("Newsletter_Parentpermittion_Signatureurl").getAsString();
        // The stored signature name must resolve through fileUrl to a non-empty file, so the image
        // was actually uploaded.
        assertTrue(new URL(host.server.fileUrl(sig)).openStream().readAllBytes().length > 0);
        // A second tap on the same list within the double-tap time is not a tap: let the clock run.
        host.waitFor(1000);
        host.tap("Zoo Trip Consent");
        host.tap("Permission Granted");
        host.tap("btn_deni_permission");
        // p was fetched before the denial and now reads 2, which shows the denial updated the same
        // permission row.
        assertEquals("2", p.get("Newsletter_Parentpermittion_Status").getAsString());
    }

    @Test
    public void l6ParentOpensAHolidayNotificationThenReadsAll() {
        open("parent1", "parent123", "Notification");
        see("Harvest Festival holiday announced.");
        host.tap("Harvest Festival holiday announced.");
        assertTrue(host.current() instanceof HolidayDetailActivity);
        see("Harvest Festival");
        see("Public Holidays");
        // Opening notification 13 sets its flag to 1.
        assertEquals("1", row("notifications", "Notificationsweb_ID", "13").get("Notificationsweb_Flag").getAsString());
        host.back();
        host.tap("image_readall");
        // After read-all, no notification addressed to user type 1 and user ID 1 may still have
        // flag 0.
        assertTrue(host.server.store.filter("notifications", r -> "1".equals(r.get("Notificationsweb_ToUsertype").getAsString())
                && "1".equals(r.get("Notificationsweb_ToUserID").getAsString()) && "0".equals(r.get("Notificationsweb_Flag").getAsString())).isEmpty());
    }

    @Test
    public void l7ParentChoosesFoodForADay() throws Exception {
        open("parent1", "parent123", "Food");
        Calendar day = Calendar.getInstance();
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) day.add(Calendar.DATE, 1);
        // If that weekday falls in a different WEEK_OF_YEAR from today, as Calendar's locale
        // counts weeks, ivRight moves the list on one week.
        if (day.get(Calendar.WEEK_OF_YEAR) != Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)) host.tap("ivRight");
        // The day list labels dates as dd-MM-yyyy, while the store keys food choices by
        // yyyy-MM-dd, so the same day is formatted twice.
        host.tap(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));
        assertTrue(host.current() instanceof FooddetailActivity);
        see("Fruit Bowl");
        host.tap("Fruit Bowl");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        List<JsonObject> chosen = host.server.store.filter("food_students", r -> date.equals(r.get("foodstudents_Date").getAsString())
                && "4".equals(r.get("foodstudents_foodID").getAsString()) && "1".equals(r.get("foodstudents_Student_ID").getAsString()));
        // get(0) fails if no row exists for that date, food 4 and student 1. The chosen row must
        // have status 1.
        assertEquals("1", chosen.get(0).get("foodstudents_Status").getAsString());
        host.back();
        // A failure that comes after the user left the screen
        Fragment left = fragment(FoodFragment.class);
        host.back();
        // A timeout arriving for the remarks call after the screen is gone must not raise a
        // dialog.
        reply(left, "getRemarks").onFailure("com.android.volley.TimeoutError");
        assertNull(host.screen(), host.dialog());
    }

    @Test
    public void l8ParentSeesFeesByTerm() {
        open("parent1", "parent123", "Fees");
        // The fee screen shows the amount 1650 together with the Tuition and Chess Club items.
        see("1650");
        see("Tuition");
        see("Chess Club");
    }

    @Test
    public void l9StudentOpensAnEmailReport() {
        open("student1", "student123", "Email Report");
        see("Grade 5 A Class Report");
        host.tap("Aarav's Progress Report");
        see("should read more at home");
    }

    @Test
    public void l12StudentSeesIssuedBooks() {
        open("student1", "student123", "Library Books");
        see("The Jungle Book");
        see("Quantity : 2");
        // Only the books issued to this student are listed; Matilda is in the store but not issued
        // to them.
        assertFalse(host.screen().contains("Matilda"));
    }

    @Test
    public void pastEventCannotBeAnswered() {
        open("parent1", "parent123", "Events");
        host.tap("ivAll");
        see("Annual Day");
        // findViewById returns the first rbAttend inside the list. With all events shown, that
        // button belongs to a past event and must be disabled.
        assertFalse(host.find("rvEvent").findViewById(R.id.rbAttend).isEnabled());
    }

    @Test
    public void consentNeedsAStrokeAndAFailedDenialClosesItsProgress() {
        // Seeds a granted permission with an existing signature, so the newsletter opens straight
        // into its granted state.
        JsonObject perm = new JsonObject();
        perm.addProperty("Newsletter_ID", "2");
        perm.addProperty("Parent_ID", "1");
        perm.addProperty("Newsletter_Parentpermittion_Status", "1");
        perm.addProperty("Newsletter_Parentpermittion_Signatureurl", "person1.png");
        // insert fills in Newsletterper_ID on perm itself; the deletion further down reads that
        // ID.
        host.server.store.insert("newsletter_permissions", "Newsletterper_ID", perm);
        open("parent1", "parent123", "Newsletter");
        host.tap("Zoo Trip Consent");
        host.tap("Permission Granted");
        host.tap("change_sign");
        // change_sign clears the pad, so submitting now has no stroke and only the prompt appears.
        host.tap("tvSubmitSign");
        see("Please Add Signature First!");
        host.tap("Ok");
        host.back();
        host.tap("Permission Granted");
        // The row is removed before the denial, so the server fails the request.
        host.server.store.delete("newsletter_permissions", "Newsletterper_ID", perm.get("Newsletterper_ID").getAsString());
        host.tap("btn_deni_permission");
        see("Oops! Something went wrong.");
        assertTrue(host.current() instanceof NewsLetterSignatureActivity);
        // Exactly one dialog must still be showing, the error message. Any more would mean the
        // denial's progress dialog was left open.
        long open = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        assertEquals(1, open);
    }

    @Test
    public void notificationsOfEachRoleOpenTheirScreens() {
        open("teacher1", "teacher123", "Notification");
        see("Timetable changes from next week.");
        // A teacher's comment notification opens the commented post, Art Class.
        host.tap("Aarav's parent commented on your post.");
        see("Art Class");
    }

    @Test
    public void parentNotificationsOpenTheEventTheNewsletterAndTheFees() {
        open("parent1", "parent123", "Notification");
        host.tap("Sports Day is coming: will Aarav take part?");
        assertTrue(host.current() instanceof EventDetailsActivity);
        see("Races, relays and a tug of war");
        host.back();
        // Each wait outlasts the double-tap window, so the next tap on the same list counts as a
        // tap.
        host.waitFor(1000);
        host.tap("Please sign the Zoo Trip consent.");
        assertTrue(host.current() instanceof NewsLetterDetailActivity);
        see("Please sign to give your consent.");
        host.back();
        host.waitFor(1000);
        host.tap("The fees of the new term are now due.");
        see("Chess Club");
    }

    @Test
    public void principalSeesOnlyOwnNotifications() {
        open("principal", "principal123", "Notification");
        see("Budget meeting moved to Thursday.");
        // The principal's list holds only notifications addressed to the principal, not ones meant
        // for other roles.
        assertFalse(host.screen().contains("New admission forms have arrived."));
    }

    @Test
    public void emailReportOpensFromItsNotification() {
        open("student1", "student123", "Notification");
        // Starts the report screen the way a notification would, with the report ID under the key
        // newsLatterID. Android needs FLAG_ACTIVITY_NEW_TASK when the starting context is not an
        // Activity.
        host.context().startActivity(new Intent(host.context(), EmailReportDetailActivity.class)
                .putExtra("isFromNotification", true).putExtra("newsLatterID", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // settle lets the screen start and load before the checks.
        host.settle();
        see("Grade 5 A Class Report");
        see("The class finished the fractions unit.");
    }

    @Test
    public void weekendsHaveNoFoodToChoose() {
        open("parent1", "parent123", "Food");
        Calendar sat = Calendar.getInstance();
        // Moves to Monday of the current week as Calendar's locale defines it. Adding five days
        // then gives that week's Saturday.
        sat.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        sat.add(Calendar.DATE, 5);
        View row = (View) host.find(new SimpleDateFormat("dd-MM-yyyy").format(sat.getTime())).getParent();
        while (row.getId() != R.id.linear_main) row = (View) row.getParent();
        assertFalse(row.isClickable());
    }
}
