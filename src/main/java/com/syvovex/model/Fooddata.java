/*
 * Holds a single food name as text, read and written through one accessor pair.
 */
package com.syvovex.model;

public class Fooddata {
    private String food_Name;

    public String getFood_Name() {
        return food_Name;
    }

    public void setFood_Name(String food_Name) {
        this.food_Name = food_Name;
    }
}
