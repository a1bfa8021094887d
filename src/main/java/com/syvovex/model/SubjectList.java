package com.syvovex.model;

import java.util.ArrayList;

/**
 * Gson reply of the subject list call for a class.
 */
public class SubjectList {

    private ArrayList<Details> details;

    public ArrayList<Details> getDetails() {
        return details;
    }

    public static class Details {

        private String Subject_ID;
        private String Subject_Name;

        public String getSubject_ID() {
            return Subject_ID;
        }

        public String getSubject_Name() {
            return Subject_Name;
        }
    }
}
