/*
 * Holds the tutorial reply as plain fields filled by key name and read through getters; result
 * stays a String here, unlike the int result in the login replies.
 */
package com.syvovex.model;

import java.util.ArrayList;

/**
 * Gson reply of the tutorial call: result, message and the tutorial entries.
 */
public class TutorialResult {

    private String result;
    private String message;
    private ArrayList<Data> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Static, so each data entry can be built without an outer TutorialResult.
     */
    public static class Data {

        private String tutorial_status;
        private String tutorial_url;

        public String getTutorial_status() {
            return tutorial_status;
        }

        public String getTutorial_url() {
            return tutorial_url;
        }
    }
}
