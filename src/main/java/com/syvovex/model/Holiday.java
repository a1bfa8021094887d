/*
 * Represents one holiday with its school, name, description, images, date range, status, URL and
 * type, plus a list of HolidayGallery entries. Values are public String fields reachable directly
 * or through accessors. The gallery list is held by reference. The key_ strings travel with each
 * instance and spell field names of this class and of HolidayGallery.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class Holiday {


    /**
     * These are public, non-final instance strings. Each one spells the name of a field declared
     * below, so a field rename must be matched here.
     */
    public String key_School_Name="School_Name";
    public String key_Holiday_ID="Holiday_ID",key_Holiday_School_ID="Holiday_School_ID",key_Holiday_Name="Holiday_Name",key_Holiday_Description="Holiday_Description",key_Holiday_Image="Holiday_Image";
    public String key_Holiday_ThumbImage="Holiday_ThumbImage",key_Holiday_Start_Date="Holiday_Start_Date",key_Holiday_End_Date="Holiday_End_Date";
    public String key_Holiday_Status="Holiday_Status",key_Holiday_Create_Date="Holiday_Create_Date",key_Holiday_Modified_Date="Holiday_Modified_Date";
    /**
     * These two do not spell any field of this class; the gallery entries are held in
     * holidayGalleryList instead.
     */
    public String key_holidaydetails="holidaydetails",key_holidaygallery="holidaygallery";
    public String key_Holiday_URL="Holiday_URL",key_Holiday_Type="Holiday_Type";
    /**
     * These spell the field names declared in HolidayGallery rather than in Holiday.
     */
    public String  key_HolidayGallery_ID="HolidayGallery_ID",key_HolidayGallery_Holiday_ID="HolidayGallery_Holiday_ID",key_HolidayGallery_Create_Date="HolidayGallery_Create_Date",key_HolidayGallery_Image="HolidayGallery_Image",key_HolidayGallery_ThumbImage="HolidayGallery_ThumbImage";


    public String School_Name,Holiday_ID,Holiday_School_ID,Holiday_Name,Holiday_Description,Holiday_Image;
    public  String Holiday_ThumbImage,Holiday_Start_Date,Holiday_End_Date,Holiday_Status,Holiday_Create_Date,Holiday_Modified_Date;
    public  String Holiday_URL,Holiday_Type;
    /**
     * The list is null until set, and nothing here creates an empty list, so callers must check
     * for null before iterating.
     */
    public ArrayList<HolidayGallery> holidayGalleryList;

    public String getHoliday_Type() {
        return Holiday_Type;
    }

    public void setHoliday_Type(String holiday_Type) {
        Holiday_Type = holiday_Type;
    }

    public String getHoliday_URL() {
        return Holiday_URL;
    }

    public void setHoliday_URL(String holiday_URL) {
        Holiday_URL = holiday_URL;
    }

    public ArrayList<HolidayGallery> getHolidayGalleryList() {
        return holidayGalleryList;
    }

    /**
     * Stores the caller's list without copying it. Later additions or removals on that list show
     * up through this Holiday, and changes made through this Holiday show up in the caller's list.
     */
    public void setHolidayGalleryList(ArrayList<HolidayGallery> holidayGalleryList) {
        this.holidayGalleryList = holidayGalleryList;
    }

    public String getHoliday_Modified_Date() {
        return Holiday_Modified_Date;
    }

    public void setHoliday_Modified_Date(String holiday_Modified_Date) {
        Holiday_Modified_Date = holiday_Modified_Date;
    }

    public String getHoliday_Create_Date() {
        return Holiday_Create_Date;
    }

    public void setHoliday_Create_Date(String holiday_Create_Date) {
        Holiday_Create_Date = holiday_Create_Date;
    }

    public String getHoliday_Status() {
        return Holiday_Status;
    }

    public void setHoliday_Status(String holiday_Status) {
        Holiday_Status = holiday_Status;
    }

    public String getHoliday_End_Date() {
        return Holiday_End_Date;
    }

    public void setHoliday_End_Date(String holiday_End_Date) {
        Holiday_End_Date = holiday_End_Date;
    }

    /**
     * Start and end dates are independent text values; no method checks that the start falls on or
     * before the end.
     */
    public String getHoliday_Start_Date() {
        return Holiday_Start_Date;
    }

    public void setHoliday_Start_Date(String holiday_Start_Date) {
        Holiday_Start_Date = holiday_Start_Date;
    }

    public String getHoliday_ThumbImage() {
        return Holiday_ThumbImage;
    }

    public void setHoliday_ThumbImage(String holiday_ThumbImage) {
        Holiday_ThumbImage = holiday_ThumbImage;
    }

    /**
     * The full image and the thumbnail are separate fields, each set on its own, so one may be
     * present while the other is null.
     */
    public String getHoliday_Image() {
        return Holiday_Image;
    }

    public void setHoliday_Image(String holiday_Image) {
        Holiday_Image = holiday_Image;
    }


    public String getHoliday_Description() {
        return Holiday_Description;
    }

    public void setHoliday_Description(String holiday_Description) {
        Holiday_Description = holiday_Description;
    }

    public String getHoliday_Name() {
        return Holiday_Name;
    }

    public void setHoliday_Name(String holiday_Name) {
        Holiday_Name = holiday_Name;
    }

    public String getHoliday_School_ID()
    {
        return Holiday_School_ID;
    }

    public void setHoliday_School_ID(String holiday_School_ID) {
        Holiday_School_ID = holiday_School_ID;
    }

    public  String getHoliday_ID()
    {
        return Holiday_ID;
    }

    public void setHoliday_ID(String holiday_ID)
    {
        Holiday_ID = holiday_ID;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }
}
