/*
 * Describes one newsletter attachment as four public string fields with getters and setters, plus
 * one key_ string per field giving its external name. The NewsletterID value links the attachment
 * back to a NewsLetter's ID, but nothing here enforces that link or checks the URL.
 */
package com.syvovex.model;

public class NewsLetterAttachments {
    public String Newsletter_Attachment_ID,Newsletter_Attachment_NewsletterID,Newsletter_Attachment_DocumentURL,Newsletter_Attachment_Status;

    /**
     * Instance fields, so every attachment object holds its own reference to each key, and reading
     * a key needs an instance.
     */
    public String key_Newsletter_Attachment_ID = "Newsletter_Attachment_ID";
    public String key_Newsletter_Attachment_NewsletterID = "Newsletter_Attachment_NewsletterID";
    public String key_Newsletter_Attachment_DocumentURL = "Newsletter_Attachment_DocumentURL";
    public String key_Newsletter_Attachment_Status = "Newsletter_Attachment_Status";

    public String getNewsletter_Attachment_DocumentURL() {
        return Newsletter_Attachment_DocumentURL;
    }

    /**
     * Stores the string as given, with no trimming, encoding or null check.
     */
    public void setNewsletter_Attachment_DocumentURL(String newsletter_Attachment_DocumentURL) {
        this.Newsletter_Attachment_DocumentURL = newsletter_Attachment_DocumentURL;
    }

    public String getNewsletter_Attachment_Status() {
        return Newsletter_Attachment_Status;
    }

    public void setNewsletter_Attachment_Status(String newsletter_Attachment_Status) {
        this.Newsletter_Attachment_Status = newsletter_Attachment_Status;
    }

    public String getNewsletter_Attachment_NewsletterID() {
        return Newsletter_Attachment_NewsletterID;
    }

    public void setNewsletter_Attachment_NewsletterID(String newsletter_Attachment_NewsletterID) {
        this.Newsletter_Attachment_NewsletterID = newsletter_Attachment_NewsletterID;
    }

    public String getNewsletter_Attachment_ID() {
        return Newsletter_Attachment_ID;
    }

    public void setNewsletter_Attachment_ID(String newsletter_Attachment_ID) {
        this.Newsletter_Attachment_ID = newsletter_Attachment_ID;
    }

}
