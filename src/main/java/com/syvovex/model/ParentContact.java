/*
 * Keeps two separate lists of ContactDetails, one for admins and one for teachers. Both start
 * null, and each setter replaces its whole list rather than merging into it.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class ParentContact {
    ArrayList<ContactDetails> arrayList_Admin;
    ArrayList<ContactDetails> arrayList_Teacher;

    public ArrayList<ContactDetails> getArrayList_Teacher() {
        return arrayList_Teacher;
    }

    public void setArrayList_Teacher(ArrayList<ContactDetails> arrayList_Teacher) {
        this.arrayList_Teacher = arrayList_Teacher;
    }

    public ArrayList<ContactDetails> getArrayList_Admin() {
        return arrayList_Admin;
    }

    public void setArrayList_Admin(ArrayList<ContactDetails> arrayList_Admin) {
        this.arrayList_Admin = arrayList_Admin;
    }
}
