/*
 * Holds one post comment as a plain bean of eight String fields. Each field is public and also has
 * a getter and setter that read or overwrite it directly, with no checks, so null and empty values
 * pass through unchanged.
 */
package com.syvovex.model.PostList;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java derives the version from the shape of
 * the class. Adding, removing or retyping a field makes instances serialized earlier fail to load.
 */
public class Commnetlist implements Serializable {

    public String postComment_ID;
    public String postComment_Post_ID;
    public String postComment_User_Type;
    public String postComment_User_ID;
    public String postComment_Content;
    public String postComment_Create_Date;
    public String postComment_Update_Date;
    /**
     * Unlike the other fields, this one has no postComment_ prefix; its accessors are getName and
     * setName.
     */
    public String Name;

    public String getPostComment_ID() {
        return postComment_ID;
    }

    public void setPostComment_ID(String value) {
        this.postComment_ID = value;
    }

    public String getPostComment_Post_ID() {
        return postComment_Post_ID;
    }

    public void setPostComment_Post_ID(String value) {
        this.postComment_Post_ID = value;
    }

    public String getPostComment_User_Type() {
        return postComment_User_Type;
    }

    public void setPostComment_User_Type(String value) {
        this.postComment_User_Type = value;
    }

    public String getPostComment_User_ID() {
        return postComment_User_ID;
    }

    public void setPostComment_User_ID(String value) {
        this.postComment_User_ID = value;
    }

    public String getPostComment_Content() {
        return postComment_Content;
    }

    public void setPostComment_Content(String value) {
        this.postComment_Content = value;
    }

    public String getPostComment_Create_Date() {
        return postComment_Create_Date;
    }

    public void setPostComment_Create_Date(String value) {
        this.postComment_Create_Date = value;
    }

    public String getPostComment_Update_Date() {
        return postComment_Update_Date;
    }

    public void setPostComment_Update_Date(String value) {
        this.postComment_Update_Date = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

}
