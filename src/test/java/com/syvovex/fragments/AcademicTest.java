package com.syvovex.fragments;

import android.view.View;

import com.google.gson.JsonObject;
import com.syvovex.JobTest;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

import schoolserver.Store;

/** Shared steps of the academic job tests. */
abstract class AcademicTest extends JobTest {
    /** Signs in and skips the tutorial that a first sign-in shows. */
    protected void signIn(String user) {
        signIn(user, user.replaceAll("\\d", "") + "123");
    }

    /** Lets the app run until the view is shown: Volley may pick a request up later than the host waits. */
    protected void tap(String idOrText) {
        for (int i = 0; i < 30; i++) {
            try {
                host.find(idOrText);
                break;
            } catch (AssertionError e) {
                host.settle();
            }
        }
        host.tap(idOrText);
    }

    @Override
    protected void see(String text) {
        for (int i = 0; i < 30 && !host.screen().contains(text); i++) host.settle();
        super.see(text);
    }

    protected <T extends View> T view(String id) {
        return host.current().findViewById(host.context().getResources().getIdentifier(id, "id", host.context().getPackageName()));
    }

    protected Store store() {
        return host.server.store;
    }

    protected JsonObject row(String... fieldsAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) o.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        return o;
    }

    protected List<JsonObject> rows(String table, String... fieldsAndValues) {
        return store().filter(table, r -> {
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                if (!fieldsAndValues[i + 1].equals(Store.str(r, fieldsAndValues[i]))) return false;
            }
            return true;
        });
    }

    /** The latest school day up to today: not a weekend, nor in one of the school's holidays. */
    protected LocalDate lastSchoolDay() {
        LocalDate d = LocalDate.now();
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY || holiday(d)) d = d.minusDays(1);
        return d;
    }

    private boolean holiday(LocalDate d) {
        String day = d.toString();
        return !store().filter("holidays", r -> Store.str(r, "Holiday_Start_Date").compareTo(day) <= 0
                && Store.str(r, "Holiday_End_Date").compareTo(day) >= 0).isEmpty();
    }

    /** Taps a day on a month calendar that shows this month, going back a month first when the day is in the last one. */
    protected void tapDay(LocalDate d) {
        if (d.getMonthValue() != LocalDate.now().getMonthValue()) tap("prevMonth");
        tap(String.valueOf(d.getDayOfMonth()));
    }
}
