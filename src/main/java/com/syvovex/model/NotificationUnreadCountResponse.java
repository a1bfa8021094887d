package com.syvovex.model;

/**
 * Gson reply of the unread notification count call.
 */
public class NotificationUnreadCountResponse {

    private int result;
    private String unreadcount;

    public int getResult() {
        return result;
    }

    public String getUnreadcount() {
        return unreadcount;
    }
}
