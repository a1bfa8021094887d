package com.syvovex.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.activities.AddPostActivity;
import com.syvovex.activities.CommentListingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Student wall jobs L10 and L11 from the app's start (stubs/seed-schoollife.json). */
public class PostJobsTest extends JobTest {
    void openWall(String user, String password) {
        signIn(user, password);
        drawer("Student Wall");
    }

    /** Picks a row of the popup menu that is shown, as a finger would. */
    void choose(String title) {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = w.getContentView();
        while (!(v instanceof ListView)) v = ((ViewGroup) v).getChildAt(0);
        ListView list = (ListView) v;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) list.performItemClick(null, i, i);
        }
        host.settle();
    }

    static String text(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    List<JsonObject> rows(String table, String field, String value) {
        return host.server.store.where(table, field, value);
    }

    @Test
    public void l10ParentLikesAndCommentsThenDeletesTheComment() {
        openWall("parent1", "parent123");
        see("Art Class");
        see("Lovely colours!");
        assertFalse(host.screen().contains("Science Lab"));
        host.tap("heart_button");
        assertEquals(1, host.server.store.filter("post_likes", r -> "1".equals(r.get("Post_ID").getAsString())
                && "1".equals(r.get("User_ID").getAsString()) && "1".equals(r.get("User_Type").getAsString())).size());
        host.tap("img_comment");
        assertTrue(host.current() instanceof CommentListingActivity);
        host.type("edtcomment", "Beautiful work");
        host.tap("ivSend");
        JsonObject c = host.server.store.filter("post_comments", r -> "Beautiful work".equals(text(r.get("postComment_Content").getAsString()).trim())).get(0);
        see("Beautiful work");
        host.tap("Beautiful work");
        choose("Delete");
        host.tap("Ok");
        assertNull(host.server.store.first("post_comments", "postComment_ID", c.get("postComment_ID").getAsString()));
    }

    @Test
    public void l10TeacherDeletesOwnPost() {
        openWall("teacher1", "teacher123");
        see("Art Class");
        see("Science Lab");
        host.tap("img_more");
        choose("Delete");
        host.tap("Ok");
        assertNull(host.server.store.first("posts", "Post_ID", "1"));
        assertTrue(rows("post_comments", "postComment_Post_ID", "1").isEmpty());
    }

    @Test
    public void l11TeacherAddsAPostWithAPictureThenEditsIt() throws Exception {
        openWall("teacher1", "teacher123");
        host.tap("image_back_extra");
        assertTrue(host.current() instanceof AddPostActivity);
        see("Grade 5");
        host.type("etTitle", "Field Trip");
        host.type("etContent", "We visited the science museum.");
        host.tap("Add Photo");
        File pic = File.createTempFile("trip", ".png");
        Files.write(pic.toPath(), Files.readAllBytes(new File("stubs/files/school1.png").toPath()));
        host.answer(new Intent().setData(Uri.fromFile(pic)));
        host.tap("POST");
        JsonObject p = host.server.store.filter("posts", r -> "Field Trip".equals(text(r.get("Post_Title_Encode").getAsString()).trim())).get(0);
        String id = p.get("Post_ID").getAsString();
        assertEquals("1", p.get("Post_Class_ID").getAsString());
        assertEquals(1, rows("post_media", "Post_ID", id).size());
        drawer("Student Wall");
        see("Field Trip");
        host.tap("img_more");
        choose("Edit");
        host.type("etTitle", "Museum Trip");
        host.tap("POST");
        assertEquals("Museum Trip", text(host.server.store.first("posts", "Post_ID", id).get("Post_Title_Encode").getAsString()).trim());
    }

    @Test
    public void aPostNeedsATitle() {
        openWall("teacher1", "teacher123");
        host.tap("image_back_extra");
        host.type("etContent", "No title here.");
        host.tap("POST");
        see("Please enter title");
        assertEquals(3, host.server.store.table("posts").size());
        assertTrue(host.current() instanceof AddPostActivity);
    }
}
