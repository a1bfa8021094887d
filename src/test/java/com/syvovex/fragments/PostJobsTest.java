/*
 * Drives the student wall through the UI as a parent and as a teacher, then checks the rows the
 * fake server's store holds after each step. Each test opens the wall through openWall, then taps
 * and types on views or visible texts through host. It confirms likes, comments and posts by
 * reading the store with filter, first, where or table. Post titles and comment bodies are stored
 * Base64-encoded, so text decodes them before any comparison. Two tests change or read store rows
 * partway through, so the server's refusal path is reached without any extra setup.
 */
package com.syvovex.fragments;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;
import com.syvovex.activities.AddPostActivity;
import com.syvovex.activities.CommentListingActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Student wall jobs L10 and L11 from the app's start (stubs/seed-schoollife.json). */
public class PostJobsTest extends JobTest {
    /**
     * Every test here starts with this call, so the wall is already the current screen when the
     * test body begins.
     */
    void openWall(String user, String password) {
        signIn(user, password);
        drawer("Student Wall");
    }

    /**
     * Decodes a stored Base64 field as UTF-8. Callers trim the result, so leading or trailing
     * whitespace in the decoded text never decides a match.
     */
    static String text(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Returns every row of the table whose field equals the value. Here it is used to count the
     * media rows attached to a new post.
     */
    List<JsonObject> rows(String table, String field, String value) {
        return host.server.store.where(table, field, value);
    }

    @Test
    public void l10ParentLikesAndCommentsThenDeletesTheComment() {
        // This parent sees the Art Class post and its seeded comment but not Science Lab, so the
        // wall shown depends on who signed in.
        openWall("parent1", "parent123");
        see("Art Class");
        see("Lovely colours!");
        assertFalse(host.screen().contains("Science Lab"));
        host.tap("heart_button");
        // The like must yield exactly one post_likes row for post 1, user 1 and user type 1. A
        // duplicate row from a double insert would fail the count.
        assertEquals(1, host.server.store.filter("post_likes", r -> "1".equals(r.get("Post_ID").getAsString())
                && "1".equals(r.get("User_ID").getAsString()) && "1".equals(r.get("User_Type").getAsString())).size());
        host.tap("img_comment");
        assertTrue(host.current() instanceof CommentListingActivity);
        // Another parent's comment: the server refuses, and the row stays.
        host.tap("Lovely colours!");
        // Delete and then Ok are the two taps of the confirmed deletion; the same pair is used for
        // the comment's own deletion below.
        host.tap("Delete");
        host.tap("Ok");
        see("Lovely colours!");
        host.type("edtcomment", "Beautiful work");
        host.tap("ivSend");
        // get(0) throws when no decoded content matches, so this line also proves the sent comment
        // reached the store.
        JsonObject c = host.server.store.filter("post_comments", r -> "Beautiful work".equals(text(r.get("postComment_Content").getAsString()).trim())).get(0);
        see("Beautiful work");
        host.tap("Beautiful work");
        host.tap("Delete");
        host.tap("Ok");
        // Once its author deletes it, the new comment's ID no longer resolves to a row.
        assertNull(host.server.store.first("post_comments", "postComment_ID", c.get("postComment_ID").getAsString()));
    }

    @Test
    public void l10ParentCommentsFromTheWall() {
        openWall("parent1", "parent123");
        host.type("edtcomment", "Well done, class!");
        host.tap("ivSend");
        see("Well done, class!");
        // A comment typed straight on the wall, without opening the comment list, must be stored
        // against post 1.
        assertEquals("1", host.server.store.filter("post_comments", r -> "Well done, class!".equals(text(r.get("postComment_Content").getAsString()).trim()))
                .get(0).get("postComment_Post_ID").getAsString());
    }

    @Test
    public void l10TeacherEditsThenDeletesHisSecondPostFromItsMenu() {
        openWall("teacher1", "teacher123");
        see("Science Lab");
        // The list records the touched row before the row's menu acts on it.
        host.tap("img_more #2");
        host.tap("Edit");
        host.type("etTitle", "Story Time");
        host.tap("POST");
        // Both titles must show in txt_postname views, so the edit renamed only the second post
        // and left Art Class untouched.
        see("Art Class  (txt_postname)");
        see("Story Time  (txt_postname)");
        host.tap("img_more #2");
        host.tap("Delete");
        // Meanwhile the post passed to another teacher: the server refuses, and the row stays.
        host.server.store.first("posts", "Post_ID", "2").addProperty("Post_Author", "2");
        host.tap("Ok");
        see("Story Time  (txt_postname)");
        // Ownership is handed back so the next deletion is accepted.
        host.server.store.first("posts", "Post_ID", "2").addProperty("Post_Author", "1");
        host.tap("img_more #2");
        host.tap("Delete");
        host.tap("Ok");
        assertNull(host.server.store.first("posts", "Post_ID", "2"));
        // The seed holds three posts, as aPostNeedsATitle checks, so one accepted deletion leaves
        // two.
        assertEquals(2, host.server.store.table("posts").size());
        see("Art Class");
    }

    @Test
    public void l11TeacherAddsAPostWithAPictureThenEditsIt() {
        openWall("teacher1", "teacher123");
        // image_back_extra opens the add-post screen; the class shown there is Grade 5.
        host.tap("image_back_extra");
        assertTrue(host.current() instanceof AddPostActivity);
        see("Grade 5");
        host.type("etTitle", "Field Trip");
        host.type("etContent", "We visited the science museum.");
        host.tap("Add Photo");
        host.pick("stubs/files/school1.png");
        host.tap("POST");
        // The new post is found by its decoded title, since its ID is assigned by the store.
        JsonObject p = host.server.store.filter("posts", r -> "Field Trip".equals(text(r.get("Post_Title_Encode").getAsString()).trim())).get(0);
        String id = p.get("Post_ID").getAsString();
        assertEquals("1", p.get("Post_Class_ID").getAsString());
        // Exactly one post_media row must point at the new post, so the picked picture was
        // uploaded once.
        assertEquals(1, rows("post_media", "Post_ID", id).size());
        // The wall is reopened so that it reloads and lists the new post.
        drawer("Student Wall");
        see("Field Trip");
        host.tap("img_more");
        host.tap("Edit");
        host.type("etTitle", "Museum Trip");
        host.tap("POST");
        // The edited title is read back under the same ID, which shows the edit updated the row
        // rather than adding a new post.
        assertEquals("Museum Trip", text(host.server.store.first("posts", "Post_ID", id).get("Post_Title_Encode").getAsString()).trim());
    }

    @Test
    public void aPostNeedsATitle() {
        openWall("teacher1", "teacher123");
        host.tap("image_back_extra");
        host.type("etContent", "No title here.");
        host.tap("POST");
        // Without a title, the form stops at this message before anything is sent.
        see("Please enter title");
        // The count still matches the seed's three posts, so no post was created, and the user
        // stays on the add screen.
        assertEquals(3, host.server.store.table("posts").size());
        assertTrue(host.current() instanceof AddPostActivity);
    }
}
