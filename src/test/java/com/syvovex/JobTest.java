package com.syvovex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvovex.volley.VolleyJsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import schoolhost.AppHost;

import static org.junit.Assert.assertTrue;

/** A job from the app's start against the school server replacement (stubs/seed*.json). */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected AppHost host;

    @Before
    public void startServer() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.close();
    }

    /** Opens the app at its launcher and signs in on the login screen. */
    protected void login(String user, String password) {
        host.launch();
        host.type("etUserName", user);
        host.type("etPassword", password);
        host.type("etSchoolCode", "GFS01");
        host.tap("bLogin");
    }

    /** Signs in and leaves the first-launch tutorial, if the role gets one. */
    protected void signIn(String user, String password) {
        login(user, password);
        if (host.screen().contains("(txt_skip)")) host.tap("txt_skip");
    }

    /** Opens the side menu with its button and taps one of its rows. */
    protected void drawer(String row) {
        host.tap("imageView_more");
        host.tap(row);
    }

    /** The open screen's fragment of this type. */
    protected Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not open:\n" + host.screen());
    }

    /** The callback that a screen handed to its request, for a reply that arrives after the screen was left. */
    protected static VolleyJsonParser.VolleyCallback reply(Fragment screen, String callback) throws Exception {
        Field f = screen.getClass().getDeclaredField(callback);
        f.setAccessible(true);
        return (VolleyJsonParser.VolleyCallback) f.get(screen);
    }

    protected void see(String text) {
        String screen = host.screen();
        assertTrue("'" + text + "' not on screen:\n" + screen, screen.contains(text));
    }
}
