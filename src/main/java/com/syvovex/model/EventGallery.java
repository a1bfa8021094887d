/*
 * Holds one gallery entry of an event as ten plain strings: IDs, the image and thumbnail, the
 * video flag and video, status, dates and an image name. Each is reached through its own getter
 * and setter. The class has no key strings of its own. Event carries keys for nine of these
 * fields, leaving out the image name.
 */
package com.syvovex.model;

public class EventGallery {

    /**
     * EventGallery_isVideo is kept as text, not a boolean, so callers decide by comparing its
     * string. Every field is null until set.
     */
    private String
            EventGallery_ID
            ,
            EventGallery_Event_ID
            ,
            EventGallery_Image
            ,
            EventGallery_ThumbImage
            ,
            EventGallery_isVideo
            ,
            EventGallery_Video
            ,
            EventGallery_Status
            ,
            EventGallery_Create_Date
            ,
            EventGallery_Modified_Date
            ,
            EventGallery_ImageName
            ;

    public String getEventGallery_ID() {
        return EventGallery_ID;
    }

    public void setEventGallery_ID(String eventGallery_ID) {
        EventGallery_ID = eventGallery_ID;
    }

    public String getEventGallery_Event_ID() {
        return EventGallery_Event_ID;
    }

    public void setEventGallery_Event_ID(String eventGallery_Event_ID) {
        EventGallery_Event_ID = eventGallery_Event_ID;
    }

    public String getEventGallery_Image() {
        return EventGallery_Image;
    }

    public void setEventGallery_Image(String eventGallery_Image) {
        EventGallery_Image = eventGallery_Image;
    }

    public String getEventGallery_ThumbImage() {
        return EventGallery_ThumbImage;
    }

    public void setEventGallery_ThumbImage(String eventGallery_ThumbImage) {
        EventGallery_ThumbImage = eventGallery_ThumbImage;
    }

    public String getEventGallery_isVideo() {
        return EventGallery_isVideo;
    }

    public void setEventGallery_isVideo(String eventGallery_isVideo) {
        EventGallery_isVideo = eventGallery_isVideo;
    }

    public String getEventGallery_Video() {
        return EventGallery_Video;
    }

    public void setEventGallery_Video(String eventGallery_Video) {
        EventGallery_Video = eventGallery_Video;
    }

    public String getEventGallery_Status() {
        return EventGallery_Status;
    }

    public void setEventGallery_Status(String eventGallery_Status) {
        EventGallery_Status = eventGallery_Status;
    }

    public String getEventGallery_Create_Date() {
        return EventGallery_Create_Date;
    }

    public void setEventGallery_Create_Date(String eventGallery_Create_Date) {
        EventGallery_Create_Date = eventGallery_Create_Date;
    }

    public String getEventGallery_Modified_Date() {
        return EventGallery_Modified_Date;
    }

    public void setEventGallery_Modified_Date(String eventGallery_Modified_Date) {
        EventGallery_Modified_Date = eventGallery_Modified_Date;
    }

    /**
     * This is the one field of the class with no matching key string in Event, so a lookup driven
     * by those keys never fills it.
     */
    public String getEventGallery_ImageName() {
        return EventGallery_ImageName;
    }

    public void setEventGallery_ImageName(String eventGallery_ImageName) {
        EventGallery_ImageName = eventGallery_ImageName;
    }
}
