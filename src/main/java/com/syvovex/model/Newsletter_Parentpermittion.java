/*
 * Holds a parent's answer to a newsletter as three private strings: a status, an ID and a
 * signature URL, each reachable only through its getter and setter.
 */
package com.syvovex.model;

public class Newsletter_Parentpermittion {

    private String Newsletter_Parentpermittion_Status;
    private String Newsletterper_ID;
    private String Newsletter_Parentpermittion_Signatureurl;

    public String getNewsletterper_ID() {
        return Newsletterper_ID;
    }

    public void setNewsletterper_ID(String newsletterper_ID) {
        // The parameter and the field differ only in first-letter case, so the bare name on the
        // left is the field and no this is needed.
        Newsletterper_ID = newsletterper_ID;
    }

    public String getNewsletter_Parentpermittion_Status() {
        return Newsletter_Parentpermittion_Status;
    }

    public void setNewsletter_Parentpermittion_Status(String newsletter_Parentpermittion_Status) {
        Newsletter_Parentpermittion_Status = newsletter_Parentpermittion_Status;
    }

    public String getNewsletter_Parentpermittion_Signatureurl() {
        return Newsletter_Parentpermittion_Signatureurl;
    }
    public void setNewsletter_Parentpermittion_Signatureurl(String newsletter_Parentpermittion_Signatureurl) {
        Newsletter_Parentpermittion_Signatureurl = newsletter_Parentpermittion_Signatureurl;
    }

}
