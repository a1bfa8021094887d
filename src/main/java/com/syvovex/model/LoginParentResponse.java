package com.syvovex.model;

import java.util.ArrayList;

/**
 * Gson reply of a parent login: the parent's details and one entry per child.
 */
public class LoginParentResponse {

    private ParentDetails parentdetails;
    private ArrayList<NewLoginChildDetails> childdetails;

    public ParentDetails getParentdetails() {
        return parentdetails;
    }

    public ArrayList<NewLoginChildDetails> getChilddetails() {
        return childdetails;
    }
}
