/*
 * Models a response holding an integer result, a message and a list of food entries, each a nested
 * Details object. A caller builds Details objects, puts them in a List and passes it to
 * setDetails. Readers then walk getDetails and read each entry's getters. All Details values are
 * Strings, status and dates included.
 */
package com.syvovex.model;

import java.util.List;

public class FoodList {

    /**
     * As an int, this is 0 until setResult runs; the class gives no meaning to any particular
     * value.
     */
    private int result;
    private String message;
    private List<Details> details;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set. Changes made through
     * the returned list alter this object's list.
     */
    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * Because the class is static, a Details can be created on its own with new
     * FoodList.Details(), without an outer FoodList instance.
     */
    public static class Details {

        private String food_ID;
        private String food_School_ID;
        private String food_Category;
        private String food_Name;
        private String food_Status;
        private String food_Updatedate;
        private String food_Createdate;
        /**
         * This field is kept apart from food_Status, and setting one never changes the other.
         */
        private String foodstudents_Status;

        public String getFood_ID() {
            return food_ID;
        }

        public void setFood_ID(String food_ID) {
            this.food_ID = food_ID;
        }

        public String getFood_School_ID() {
            return food_School_ID;
        }

        public void setFood_School_ID(String food_School_ID) {
            this.food_School_ID = food_School_ID;
        }

        public String getFood_Category() {
            return food_Category;
        }

        public void setFood_Category(String food_Category) {
            this.food_Category = food_Category;
        }

        public String getFood_Name() {
            return food_Name;
        }

        public void setFood_Name(String food_Name) {
            this.food_Name = food_Name;
        }

        public String getFood_Status() {
            return food_Status;
        }

        public void setFood_Status(String food_Status) {
            this.food_Status = food_Status;
        }

        public String getFood_Updatedate() {
            return food_Updatedate;
        }

        public void setFood_Updatedate(String food_Updatedate) {
            this.food_Updatedate = food_Updatedate;
        }

        public String getFood_Createdate() {
            return food_Createdate;
        }

        public void setFood_Createdate(String food_Createdate) {
            this.food_Createdate = food_Createdate;
        }

        public String getFoodstudents_Status() {
            return foodstudents_Status;
        }

        public void setFoodstudents_Status(String foodstudents_Status) {
            this.foodstudents_Status = foodstudents_Status;
        }
    }
}
