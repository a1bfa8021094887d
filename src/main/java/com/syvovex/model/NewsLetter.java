/*
 * Models one newsletter as public string fields with matching getters and setters, plus an
 * attachment list and a parent permission object. Each key_ field holds the external name of a
 * value, so code that builds or reads maps can look entries up without repeating the literal.
 * Fields and getters share storage, so writing a public field directly and calling its setter have
 * the same effect.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class NewsLetter {
   /**
    * All start null, and dates such as Newsletter_Date are plain strings that are never parsed
    * here.
    */
   public String Newsletter_ID,Newsletter_School_ID,Newsletter_Standard_ID,Newsletter_Class_ID,Newsletter_Title,Newsletter_Details,Newsletter_Status,Newsletter_Type,Newsletter_Date,School_Name,Class_Name,Standard_Name;
   /**
    * These are instance fields, not static ones. Every object carries its own reference to each
    * key string, and code must create a NewsLetter just to read a key.
    */
   public String key_School_Name = "School_Name";
   public String key_Class_Name = "Class_Name";
   public String key_Standard_Name = "Standard_Name";
   public String key_Newsletter_ID = "Newsletter_ID";
   public String key_Newsletter_School_ID = "Newsletter_School_ID";
   public String key_Newsletter_Standard_ID = "Newsletter_Standard_ID";
   public String key_Newsletter_Class_ID = "Newsletter_Class_ID";
   public String key_Newsletter_Title = "Newsletter_Title";
   public String key_Newsletter_Details = "Newsletter_Details";
   public String key_Newsletter_Status = "Newsletter_Status";
   /**
    * No string field matches this key, key_Newsletter_Attachment or
    * key_Newsletter_Parentpermittion. The last two line up by name with the nested attachment list
    * and the permission object rather than with a string.
    */
   public String key_newsletterdetails = "newsletterdetails";
   public String key_Newsletter_Attachment = "Newsletter_Attachment";
   public String key_Newsletter_Date = "Newsletter_Date";
   public String key_Newsletter_Type = "Newsletter_Type";
   public String key_Newsletter_Parentpermittion = "Newsletter_Parentpermittion";
    /**
     * The field shares its name with its type. Java keeps types and variables in separate
     * namespaces, so both the declaration and the getter's return type compile. It stays null
     * until setNewsletter_Parentpermittion runs.
     */
    Newsletter_Parentpermittion Newsletter_Parentpermittion;
    public Newsletter_Parentpermittion getNewsletter_Parentpermittion() {
        return Newsletter_Parentpermittion;
    }
    public void setNewsletter_Parentpermittion(Newsletter_Parentpermittion Newsletter_Parentpermittion) {
        this.Newsletter_Parentpermittion = Newsletter_Parentpermittion;
    }
    public String getNewsletter_Date() {
        return Newsletter_Date;
    }

    public void setNewsletter_Date(String newsletter_Date) {
        this.Newsletter_Date = newsletter_Date;
    }

    /**
     * Returns the stored list itself, so callers adding or removing attachments change this
     * newsletter; it is null until set.
     */
    public ArrayList<NewsLetterAttachments> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<NewsLetterAttachments> attachmentList) {
        this.attachmentList = attachmentList;
    }

    ArrayList<NewsLetterAttachments> attachmentList;

    public String getNewsletter_Type() {
        return Newsletter_Type;
    }

    public void setNewsletter_Type(String newsletter_Type) {
        this.Newsletter_Type = newsletter_Type;
    }
    public String getNewsletter_Status() {
        return Newsletter_Status;
    }

    public void setNewsletter_Status(String newsletter_Status) {
        this.Newsletter_Status = newsletter_Status;
    }


    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        this.School_Name = school_Name;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.Class_Name = class_Name;
    }

    public String getStandard_Name() {
        return Standard_Name;
    }

    public void setStandard_Name(String standard_Name) {
        this.Standard_Name = standard_Name;
    }

    public String getNewsletter_ID() {
        return Newsletter_ID;
    }

    public void setNewsletter_ID(String newsletter_ID) {
        this.Newsletter_ID = newsletter_ID;
    }

    public String getNewsletter_School_ID() {
        return Newsletter_School_ID;
    }

    public void setNewsletter_School_ID(String newsletter_School_ID) {
        this.Newsletter_School_ID = newsletter_School_ID;
    }

    public String getNewsletter_Standard_ID() {
        return Newsletter_Standard_ID;
    }

    public void setNewsletter_Standard_ID(String newsletter_Standard_ID) {
        this.Newsletter_Standard_ID = newsletter_Standard_ID;
    }

    public String getNewsletter_Class_ID() {
        return Newsletter_Class_ID;
    }

    public void setNewsletter_Class_ID(String newsletter_Class_ID) {
        this.Newsletter_Class_ID = newsletter_Class_ID;
    }

    public String getNewsletter_Title() {
        return Newsletter_Title;
    }

    public void setNewsletter_Title(String newsletter_Title) {
        this.Newsletter_Title = newsletter_Title;
    }

    public String getNewsletter_Details() {
        return Newsletter_Details;
    }

    public void setNewsletter_Details(String newsletter_Details) {
        this.Newsletter_Details = newsletter_Details;
    }

}
