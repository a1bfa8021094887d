/*
 * Holds one gallery image record: its own ID, the ID of its holiday, a creation date, and full and
 * thumbnail image values, all as text.
 */
package com.syvovex.model;

public class HolidayGallery {

    /**
     * These public fields let code bypass the accessors. Nothing keeps HolidayGallery_Holiday_ID
     * consistent with the Holiday whose list holds this entry.
     */
    public  String HolidayGallery_ID,HolidayGallery_Holiday_ID,HolidayGallery_Create_Date,HolidayGallery_Image,HolidayGallery_ThumbImage;

    public String getHolidayGallery_Holiday_ID() {
        return HolidayGallery_Holiday_ID;
    }

    public void setHolidayGallery_Holiday_ID(String holidayGallery_Holiday_ID) {
        HolidayGallery_Holiday_ID = holidayGallery_Holiday_ID;
    }


    public String getHolidayGallery_ID() {
        return HolidayGallery_ID;
    }

    public void setHolidayGallery_ID(String holidayGallery_ID) {
        HolidayGallery_ID = holidayGallery_ID;
    }

    public String getHolidayGallery_Create_Date() {
        return HolidayGallery_Create_Date;
    }

    public void setHolidayGallery_Create_Date(String holidayGallery_Create_Date) {
        HolidayGallery_Create_Date = holidayGallery_Create_Date;
    }

    /**
     * Image and thumbnail values are stored exactly as given, with no format checks.
     */
    public String getHolidayGallery_Image() {
        return HolidayGallery_Image;
    }

    public void setHolidayGallery_Image(String holidayGallery_Image) {
        HolidayGallery_Image = holidayGallery_Image;
    }

    public String getHolidayGallery_ThumbImage() {
        return HolidayGallery_ThumbImage;
    }

    public void setHolidayGallery_ThumbImage(String holidayGallery_ThumbImage) {
        HolidayGallery_ThumbImage = holidayGallery_ThumbImage;
    }
}
