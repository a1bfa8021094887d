/*
 * Wraps a list of ParentDetails. The list starts empty, so getParentdetails returns null only
 * after setParentdetails(null).
 */
package com.syvovex.model;

import java.util.ArrayList;

public class ParentArrayResponse {
    ArrayList<ParentDetails> parentdetails = new ArrayList<>();

    public ArrayList<ParentDetails> getParentdetails() {
        return parentdetails;
    }

    public void setParentdetails(ArrayList<ParentDetails> parentdetails) {
        this.parentdetails = parentdetails;
    }
}
