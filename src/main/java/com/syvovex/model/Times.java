/*
 * Carries a time range, an update date and an effective date as strings, plus a Days reference,
 * all through plain accessors.
 */
package com.syvovex.model;

public class Times {
    /**
     * Times are kept as raw text, so ordering or overlap checks need parsing first.
     */
    String TT_Time_From;
    String TT_Time_To;
    String TT_Update_Date;
    String TT_effective_date;

    public String getTT_effective_date() {
        return TT_effective_date;
    }

    public void setTT_effective_date(String TT_effective_date) {
        this.TT_effective_date = TT_effective_date;
    }

    public String getTT_Time_From() {
        return TT_Time_From;
    }

    public void setTT_Time_From(String TT_Time_From) {
        this.TT_Time_From = TT_Time_From;
    }

    public String getTT_Time_To() {
        return TT_Time_To;
    }

    public void setTT_Time_To(String TT_Time_To) {
        this.TT_Time_To = TT_Time_To;
    }

    public String getTT_Update_Date() {
        return TT_Update_Date;
    }

    public void setTT_Update_Date(String TT_Update_Date) {
        this.TT_Update_Date = TT_Update_Date;
    }

    /**
     * Null until setDays is called; the getter returns the stored reference, not a copy.
     */
    Days days;

    public Days getDays() {
        return days;
    }

    public void setDays(Days days) {
        this.days = days;
    }
}
