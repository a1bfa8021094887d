/*
 * Carries one post as a bean holding identifiers, text, image and video references, flags, dates,
 * author details and counters, all as Strings, plus a comment list and a media list. Each getter
 * and setter returns or assigns the reference with no validation or conversion. Every field except
 * Media is also public, so direct field access and the accessors touch the same storage. Counters
 * and flags stay as text, and every field holds null until it is set.
 */
package com.syvovex.model.PostList;

import com.syvovex.model.MediaResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization walks both lists, so writing an instance succeeds only if every element,
 * including each MediaResponse, is itself serializable. With no declared serialVersionUID, any
 * field change alters the derived version and older serialized data stops loading.
 */
public class Postlistdata implements Serializable {

    public String Post_ID;
    public String Post_Title_Encode;
    public String Post_Content_Encode;
    public String Post_Author;
    public String Post_School_ID;
    public String Post_Standard_ID;
    public String Post_Class_ID;
    public String Post_Image;
    public String Post_Thumbimage;
    public String Post_Imagesquare;
    public String Post_Videourl;
    public String Post_Isvideo;
    public String Post_allowCommnet;
    public String Post_Status;
    public String Post_Create_Date;
    public String Post_Modified_Date;
    public String Teacher_Image;
    public String Teacher_Name;
    /**
     * Counts are Strings, so a value such as "12" must be parsed before arithmetic.
     * Integer.parseInt throws on null or non-numeric text.
     */
    public String TotalPostLike;
    public String UserPostLike;
    /**
     * Nothing here ties this count to the size of Commnetlist; the two are set independently, so
     * they can disagree.
     */
    public String TotalCommnetCount;
    /**
     * The field shares its simple name with its element type; the accessors below write the type
     * fully qualified, which names the same class.
     */
    public ArrayList<Commnetlist> Commnetlist;
    /**
     * The only private field, so code outside the class reaches the media list solely through
     * getMedia and setMedia.
     */
    private ArrayList<MediaResponse> Media;

    public String getPost_ID() {
        return Post_ID;
    }

    public void setPost_ID(String value) {
        this.Post_ID = value;
    }

    public String getPost_Title_Encode() {
        return Post_Title_Encode;
    }

    public void setPost_Title_Encode(String value) {
        this.Post_Title_Encode = value;
    }

    public String getPost_Content_Encode() {
        return Post_Content_Encode;
    }

    public void setPost_Content_Encode(String value) {
        this.Post_Content_Encode = value;
    }

    public String getPost_Author() {
        return Post_Author;
    }

    public void setPost_Author(String value) {
        this.Post_Author = value;
    }

    public String getPost_School_ID() {
        return Post_School_ID;
    }

    public void setPost_School_ID(String value) {
        this.Post_School_ID = value;
    }

    public String getPost_Standard_ID() {
        return Post_Standard_ID;
    }

    public void setPost_Standard_ID(String value) {
        this.Post_Standard_ID = value;
    }

    public String getPost_Class_ID() {
        return Post_Class_ID;
    }

    public void setPost_Class_ID(String value) {
        this.Post_Class_ID = value;
    }

    public String getPost_Image() {
        return Post_Image;
    }

    public void setPost_Image(String value) {
        this.Post_Image = value;
    }

    public String getPost_Thumbimage() {
        return Post_Thumbimage;
    }

    public void setPost_Thumbimage(String value) {
        this.Post_Thumbimage = value;
    }

    public String getPost_Imagesquare() {
        return Post_Imagesquare;
    }

    public void setPost_Imagesquare(String value) {
        this.Post_Imagesquare = value;
    }

    public String getPost_Videourl() {
        return Post_Videourl;
    }

    public void setPost_Videourl(String value) {
        this.Post_Videourl = value;
    }

    public String getPost_Isvideo() {
        return Post_Isvideo;
    }

    public void setPost_Isvideo(String value) {
        this.Post_Isvideo = value;
    }

    public String getPost_allowCommnet() {
        return Post_allowCommnet;
    }

    public void setPost_allowCommnet(String value) {
        this.Post_allowCommnet = value;
    }

    public String getPost_Status() {
        return Post_Status;
    }

    public void setPost_Status(String value) {
        this.Post_Status = value;
    }

    public String getPost_Create_Date() {
        return Post_Create_Date;
    }

    public void setPost_Create_Date(String value) {
        this.Post_Create_Date = value;
    }

    public String getPost_Modified_Date() {
        return Post_Modified_Date;
    }

    public void setPost_Modified_Date(String value) {
        this.Post_Modified_Date = value;
    }

    public String getTeacher_Image() {
        return Teacher_Image;
    }

    public void setTeacher_Image(String value) {
        this.Teacher_Image = value;
    }

    public String getTeacher_Name() {
        return Teacher_Name;
    }

    public void setTeacher_Name(String value) {
        this.Teacher_Name = value;
    }

    public String getTotalPostLike() {
        return TotalPostLike;
    }

    public void setTotalPostLike(String value) {
        this.TotalPostLike = value;
    }

    public String getUserPostLike() {
        return UserPostLike;
    }

    public void setUserPostLike(String value) {
        this.UserPostLike = value;
    }

    public String getTotalCommnetCount() {
        return TotalCommnetCount;
    }

    public void setTotalCommnetCount(String value) {
        this.TotalCommnetCount = value;
    }

    public ArrayList<com.syvovex.model.PostList.Commnetlist> getCommnetlist() {
        return Commnetlist;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later additions or removals by the
     * caller show up in this post. Passing null clears the field.
     */
    public void setCommnetlist(ArrayList<com.syvovex.model.PostList.Commnetlist> Commnetlist) {
        this.Commnetlist = Commnetlist;
    }

    public ArrayList<MediaResponse> getMedia() {
        return Media;
    }

    public void setMedia(ArrayList<MediaResponse> media) {
        Media = media;
    }
}
