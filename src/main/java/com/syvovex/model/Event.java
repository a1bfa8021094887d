/*
 * Holds one event as plain strings, with an attached list of EventGallery entries. It also carries
 * public key strings for both its own fields and the gallery fields. The getters and setters only
 * read or write one field each. Dates, status and the upcoming flag stay unparsed text, so any
 * comparison or formatting happens wherever the values are used.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class Event {


    /**
     * isUpcoming is a String, not a boolean, so callers must compare its text. Every field here is
     * null until its setter runs.
     */
    private String
            Event_ID,
            Event_School_ID
            , School_Name
            , Event_Name
            , Event_Description
            , Event_StartDate
            , Event_EndDate
            , Event_Status
            , Event_Create_Date
            , Event_Modified_Date
            , Event_AttendStatus
            , isUpcoming
            ;
    /**
     * Package-private and null until setEventGalleryList runs. The getter returns this same list
     * object, so changes a caller makes to it show up in this Event.
     */
    ArrayList<EventGallery> EventGalleryList;


    /**
     * Each key's value equals the name of the field it pairs with. The keys are non-final instance
     * fields, so one Event can have its keys reassigned without affecting others.
     */
    public String key_School_Name = "School_Name", key_Event_ID = "Event_ID", key_Event_School_ID = "Event_School_ID", key_Event_Name = "Event_Name", key_Event_Description = "Event_Description",
            key_Event_StartDate = "Event_StartDate", key_Event_EndDate = "Event_EndDate", key_Event_Status = "Event_Status", key_Event_Create_Date = "Event_Create_Date",
            key_Event_Modified_Date = "Event_Modified_Date", key_Event_AttendStatus = "Event_AttendStatus", key_isUpcoming = "isUpcoming";
    public String key_eventdetails = "eventdetails";


    /**
     * These keys pair with EventGallery's field names but live on Event. EventGallery_ImageName
     * has no key here.
     */
    public String key_eventgallery = "eventgallery"
            , key_EventGallery_ID = "EventGallery_ID"
            , key_EventGallery_Event_ID = "EventGallery_Event_ID"
            , key_EventGallery_Image = "EventGallery_Image"
            , key_EventGallery_ThumbImage = "EventGallery_ThumbImage"
            , key_EventGallery_isVideo = "EventGallery_isVideo"
            , key_EventGallery_Video = "EventGallery_Video"
            , key_EventGallery_Status = "EventGallery_Status"
            , key_EventGallery_Create_Date = "EventGallery_Create_Date"
            , key_EventGallery_Modified_Date = "EventGallery_Modified_Date"

            ;

    public String getIsUpcoming() {
        return isUpcoming;
    }

    public void setIsUpcoming(String isUpcoming) {
        this.isUpcoming = isUpcoming;
    }

    public String getEvent_AttendStatus() {
        return Event_AttendStatus;
    }

    public void setEvent_AttendStatus(String event_AttendStatus) {
        Event_AttendStatus = event_AttendStatus;
    }

    public ArrayList<EventGallery> getEventGalleryList() {
        return EventGalleryList;
    }

    public void setEventGalleryList(ArrayList<EventGallery> eventGalleryList) {
        EventGalleryList = eventGalleryList;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getEvent_ID() {
        return Event_ID;
    }

    public void setEvent_ID(String event_ID) {
        Event_ID = event_ID;
    }

    public String getEvent_School_ID() {
        return Event_School_ID;
    }

    public void setEvent_School_ID(String event_School_ID) {
        Event_School_ID = event_School_ID;
    }

    public String getEvent_Name() {
        return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
        Event_Name = event_Name;
    }

    public String getEvent_Description() {
        return Event_Description;
    }

    public void setEvent_Description(String event_Description) {
        Event_Description = event_Description;
    }

    public String getEvent_StartDate() {
        return Event_StartDate;
    }

    public void setEvent_StartDate(String event_StartDate) {
        Event_StartDate = event_StartDate;
    }

    public String getEvent_EndDate() {
        return Event_EndDate;
    }

    public void setEvent_EndDate(String event_EndDate) {
        Event_EndDate = event_EndDate;
    }

    public String getEvent_Status() {
        return Event_Status;
    }

    public void setEvent_Status(String event_Status) {
        Event_Status = event_Status;
    }

    public String getEvent_Create_Date() {
        return Event_Create_Date;
    }

    public void setEvent_Create_Date(String event_Create_Date) {
        Event_Create_Date = event_Create_Date;
    }

    public String getEvent_Modified_Date() {
        return Event_Modified_Date;
    }

    public void setEvent_Modified_Date(String event_Modified_Date) {
        Event_Modified_Date = event_Modified_Date;
    }


}
