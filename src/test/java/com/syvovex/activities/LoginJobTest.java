package com.syvovex.activities;

import com.syvovex.JobTest;
import com.syvovex.drawer.ParentDrawerActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LoginJobTest extends JobTest {
    @Test
    public void parentSignsInToTheDrawer() {
        login("parent1", "parent123");
        assertTrue(host.screen(), host.current() instanceof ParentDrawerActivity);
    }
}
