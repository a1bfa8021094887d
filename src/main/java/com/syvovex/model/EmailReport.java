/*
 * Holds a report list response: an int result, a message and a list of Newsletterdetails entries,
 * each of which can hold its own list of Emailreport_Attachment entries. Data moves only through
 * setters and getters down this tree, from outer object to entry to attachment. No method builds,
 * filters or links entries. The key_ strings spell the same names as the fields they sit beside,
 * so code that uses these names can take them from an instance instead of typing them.
 */
package com.syvovex.model;

import java.util.ArrayList;

public class EmailReport {

    /**
     * These key strings are instance fields, not static, so each EmailReport object carries all
     * fifteen of them and reading one needs an instance.
     */
    public String key_School_Name = "School_Name";

    public String key_Class_Name = "Class_Name";

    public String key_Standard_Name = "Standard_Name";

    public String key_Emailreport_ID = "Emailreport_ID";

    public String key_Emailreport_School_ID = "Emailreport_School_ID";

    public String key_Emailreport_Standard_ID = "Emailreport_Standard_ID";

    public String key_Emailreport_Class_ID = "Emailreport_Class_ID";

    public String key_Emailreport_Student_ID = "Emailreport_Student_ID";

    public String key_Emailreport_Title = "Emailreport_Title";

    public String key_Emailreport_Details = "Emailreport_Details";

    public String key_Emailreport_Status = "Emailreport_Status";

    public String key_Emailreport_Updatedate = "Emailreport_Updatedate";

    public String key_Emailreport_Createdate = "Emailreport_Createdate";

    /**
     * This value matches the outer list field, while key_Emailreport_Attachment below matches the
     * attachment list inside each entry, not a field of this class.
     */
    public String key_newsletterdetails = "newsletterdetails";

    public String key_Emailreport_Attachment = "Emailreport_Attachment";

    /**
     * Declared before the field it returns, which Java allows; result reads 0 until set.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    private int result;
    private String message;
    /**
     * Defaults to null, so if no list is set the getter returns null rather than an empty list.
     */
    private ArrayList<Newsletterdetails> newsletterdetails;



    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Newsletterdetails> getNewsletterdetails() {
        return newsletterdetails;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen through
     * getNewsletterdetails.
     */
    public void setNewsletterdetails(ArrayList<Newsletterdetails> newsletterdetails) {
        this.newsletterdetails = newsletterdetails;
    }


    /**
     * Static nested, so entries can be made without an EmailReport instance; the class has no key_
     * strings of its own and relies on those of the outer class.
     */
    public static class Newsletterdetails {

        /**
         * School, class and standard names sit next to the matching Emailreport_ ids; nothing
         * keeps a name in step with its id.
         */
        private String School_Name;
        private String Class_Name;
        private String Standard_Name;
        private String Emailreport_ID;
        private String Emailreport_School_ID;
        private String Emailreport_Standard_ID;
        private String Emailreport_Class_ID;
        private String Emailreport_Student_ID;
        private String Emailreport_Title;
        private String Emailreport_Details;
        private String Emailreport_Status;
        private String Emailreport_Updatedate;
        private String Emailreport_Createdate;
        /**
         * The field shares its name with the nested class Emailreport_Attachment, and Java tells
         * them apart by context. The accessors spell the type as
         * EmailReport.Emailreport_Attachment, which is the same type.
         */
        private ArrayList<Emailreport_Attachment> Emailreport_Attachment;

        public String getSchool_Name() {
            return School_Name;
        }

        public void setSchool_Name(String school_Name) {
            School_Name = school_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String class_Name) {
            Class_Name = class_Name;
        }

        public String getStandard_Name() {
            return Standard_Name;
        }

        public void setStandard_Name(String standard_Name) {
            Standard_Name = standard_Name;
        }

        public String getEmailreport_ID() {
            return Emailreport_ID;
        }

        public void setEmailreport_ID(String emailreport_ID) {
            Emailreport_ID = emailreport_ID;
        }

        public String getEmailreport_School_ID() {
            return Emailreport_School_ID;
        }

        public void setEmailreport_School_ID(String emailreport_School_ID) {
            Emailreport_School_ID = emailreport_School_ID;
        }
         public String getEmailreport_Standard_ID() {
            return Emailreport_Standard_ID;
        }
        public void setEmailreport_Standard_ID(String emailreport_Standard_ID) {
            Emailreport_Standard_ID = emailreport_Standard_ID;
        }

        public String getEmailreport_Class_ID() {
            return Emailreport_Class_ID;
        }

        public void setEmailreport_Class_ID(String emailreport_Class_ID) {
            Emailreport_Class_ID = emailreport_Class_ID;
        }

        public String getEmailreport_Student_ID() {
            return Emailreport_Student_ID;
        }

        public void setEmailreport_Student_ID(String emailreport_Student_ID) {
            Emailreport_Student_ID = emailreport_Student_ID;
        }

        public String getEmailreport_Title() {
            return Emailreport_Title;
        }

        public void setEmailreport_Title(String emailreport_Title) {
            Emailreport_Title = emailreport_Title;
        }

        public String getEmailreport_Details() {
            return Emailreport_Details;
        }

        public void setEmailreport_Details(String emailreport_Details) {
            Emailreport_Details = emailreport_Details;
        }

        public String getEmailreport_Status() {
            return Emailreport_Status;
        }

        public void setEmailreport_Status(String emailreport_Status) {
            Emailreport_Status = emailreport_Status;
        }

        /**
         * Both dates are stored as the strings given; nothing here parses them or orders the
         * update date against the create date.
         */
        public String getEmailreport_Updatedate() {
            return Emailreport_Updatedate;
        }

        public void setEmailreport_Updatedate(String emailreport_Updatedate) {
            Emailreport_Updatedate = emailreport_Updatedate;
        }

        public String getEmailreport_Createdate() {
            return Emailreport_Createdate;
        }

        public void setEmailreport_Createdate(String emailreport_Createdate) {
            Emailreport_Createdate = emailreport_Createdate;
        }

        public ArrayList<EmailReport.Emailreport_Attachment> getEmailreport_Attachment() {
            return Emailreport_Attachment;
        }

        public void setEmailreport_Attachment(ArrayList<EmailReport.Emailreport_Attachment> emailreport_Attachment) {
            Emailreport_Attachment = emailreport_Attachment;
        }


    }
    /**
     * Static nested attachment record of four strings, linked to its entry only by
     * Emailreport_Attachment_EmailreportID; being held in an entry's list does not set that id.
     */
    public static class Emailreport_Attachment {

        private String Emailreport_Attachment_ID;
        private String Emailreport_Attachment_EmailreportID;
        private String Emailreport_Attachment_DocumentURL;
        private String Emailreport_Attachment_Status;

        /**
         * Unlike Newsletterdetails, this class carries its own four key strings as instance
         * fields, so every attachment object holds them too.
         */
        public String key_Emailreport_Attachment_ID = "Emailreport_Attachment_ID";

        public String key_Emailreport_Attachment_EmailreportID = "Emailreport_Attachment_EmailreportID";

        public String key_Emailreport_Attachment_DocumentURL = "Emailreport_Attachment_DocumentURL";

        public String key_Emailreport_Attachment_Status = "Emailreport_Attachment_Status";

        public String getEmailreport_Attachment_ID() {
            return Emailreport_Attachment_ID;
        }

        public void setEmailreport_Attachment_ID(String emailreport_Attachment_ID) {
            Emailreport_Attachment_ID = emailreport_Attachment_ID;
        }

        public String getEmailreport_Attachment_EmailreportID() {
            return Emailreport_Attachment_EmailreportID;
        }

        public void setEmailreport_Attachment_EmailreportID(String emailreport_Attachment_EmailreportID) {
            Emailreport_Attachment_EmailreportID = emailreport_Attachment_EmailreportID;
        }

        public String getEmailreport_Attachment_DocumentURL() {
            return Emailreport_Attachment_DocumentURL;
        }

        /**
         * The document location is kept as a raw string, with no URL validation.
         */
        public void setEmailreport_Attachment_DocumentURL(String emailreport_Attachment_DocumentURL) {
            Emailreport_Attachment_DocumentURL = emailreport_Attachment_DocumentURL;
        }

        public String getEmailreport_Attachment_Status() {
            return Emailreport_Attachment_Status;
        }

        public void setEmailreport_Attachment_Status(String emailreport_Attachment_Status) {
            Emailreport_Attachment_Status = emailreport_Attachment_Status;
        }
    }
}
