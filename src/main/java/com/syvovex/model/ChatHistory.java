/*
 * Holds one chat message record as strings: ids for sender, receiver and student, the text, type,
 * status, two push ids and a create date. The key_ fields hold names that match the data fields
 * one for one, plus key_chatdetails, which has no matching field. The accessors only read or
 * replace fields.
 */
package com.syvovex.model;

public class ChatHistory {
    /**
     * The key strings are instance fields, neither static nor final, so each object carries its
     * own copy and they can only be reached through an instance.
     */
    public String key_chatdetails = "chatdetails";
    public String key_Chat_ID = "Chat_ID";
    public String key_Chat_From_ID="Chat_From_ID";
    public String key_Chat_To_ID="Chat_To_ID";
    public String key_Chat_Students_ID="Chat_Students_ID";
    public String key_Chat_Text="Chat_Text";
    public String key_Chat_Type="Chat_Type";
    public String key_Chat_Status="Chat_Status";
    public String key_Chat_APNS_ID="Chat_APNS_ID";
    public String key_Chat_GCM_ID="Chat_GCM_ID";
    public String key_Chat_Create_Date="Chat_Create_Date";

    /**
     * Data fields are package-private and default to null, so classes in com.syvovex.model can
     * read them directly without the getters.
     */
    String Chat_ID;
    String Chat_From_ID;
    String Chat_To_ID;
    String Chat_Students_ID;
    String Chat_Text;
    String Chat_Type;
    String Chat_Status;
    String Chat_APNS_ID;
    String Chat_GCM_ID;
    String Chat_Create_Date;

    public String getChat_ID() {
        return Chat_ID;
    }

    /**
     * Setter parameters start with a lowercase letter, so these assignments need no this. prefix.
     */
    public void setChat_ID(String chat_ID) {
        Chat_ID = chat_ID;
    }

    public String getChat_From_ID() {
        return Chat_From_ID;
    }

    public void setChat_From_ID(String chat_From_ID) {
        Chat_From_ID = chat_From_ID;
    }

    public String getChat_To_ID() {
        return Chat_To_ID;
    }

    public void setChat_To_ID(String chat_To_ID) {
        Chat_To_ID = chat_To_ID;
    }

    public String getChat_Students_ID() {
        return Chat_Students_ID;
    }

    public void setChat_Students_ID(String chat_Students_ID) {
        Chat_Students_ID = chat_Students_ID;
    }

    public String getChat_Text() {
        return Chat_Text;
    }

    public void setChat_Text(String chat_Text) {
        Chat_Text = chat_Text;
    }

    public String getChat_Type() {
        return Chat_Type;
    }

    public void setChat_Type(String chat_Type) {
        Chat_Type = chat_Type;
    }

    public String getChat_Status() {
        return Chat_Status;
    }

    public void setChat_Status(String chat_Status) {
        Chat_Status = chat_Status;
    }

    public String getChat_APNS_ID() {
        return Chat_APNS_ID;
    }

    public void setChat_APNS_ID(String chat_APNS_ID) {
        Chat_APNS_ID = chat_APNS_ID;
    }

    public String getChat_GCM_ID() {
        return Chat_GCM_ID;
    }

    public void setChat_GCM_ID(String chat_GCM_ID) {
        Chat_GCM_ID = chat_GCM_ID;
    }

    public String getChat_Create_Date() {
        return Chat_Create_Date;
    }

    public void setChat_Create_Date(String chat_Create_Date) {
        Chat_Create_Date = chat_Create_Date;
    }
}
