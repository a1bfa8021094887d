/*
 * Holds a fee summary for students: a result string and a message, fee and club-fee totals as
 * ints, and a list of per-student AllDetails records. Each AllDetails record carries its own list
 * of FeesType rows and its own list of ClubFeesType rows. There is no logic beyond getters and
 * setters, and every value is stored exactly as set. Totals, pending amounts and per-row amounts
 * therefore agree only if whoever fills the object makes them agree. AllDetails and FeesType
 * extend ResultFees, so each of those nested records also carries the outer totals, result,
 * message and a nested AllDetails list, all unset by default.
 */
package com.syvovex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A fresh instance has a null result, a null message and a null AllDetails list, and every int
 * total is 0. A caller that reads a total before anything sets it gets 0 rather than an error.
 */
public class ResultFees {
    /**
     * Free-form strings; nothing here checks or restricts their values, and both stay null until
     * set.
     */
    private String result;
    private String message;

    /**
     * Overall fee totals are whole-number ints, so fractional amounts cannot be held here. Pending
     * is a separate field and is not derived: setting totalfees to 500 and totalfeespaid to 200
     * leaves totalfeespending at 0 until settotalfeespending(300) is called.
     */
    private int totalfees;
    private int totalfeespaid;
    private int totalfeespending;

    /**
     * Club-fee totals are kept apart from the overall totals above. The discount is stored
     * alongside paid and pending, and no code here relates the four, so pending is whatever the
     * caller sets.
     */
    private int totalclubfees;
    private int totalclubfeespaid;
    private int totalclubfeesdiscount;
    private int totalclubfeespending;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int gettotalfees() {
        return totalfees;
    }

    /**
     * The setter for totalfees is named settotalfeese, so callers and any name-based mapping must
     * use that exact spelling to set this total.
     */
    public void settotalfeese(int totalfees) {
        this.totalfees = totalfees;
    }

    public int gettotalfeespaid() {
        return totalfeespaid;
    }

    public void settotalfeespaid(int totalfeespaid) {
        this.totalfeespaid = totalfeespaid;
    }

    public int gettotalfeespending() {
        return totalfeespending;
    }

    public void settotalfeespending(int totalfeespending) {
        this.totalfeespending = totalfeespending;
    }

    public int gettotalclubfees() {
        return totalclubfees;
    }

    public void settotalclubfees(int totalclubfees) {
        this.totalclubfees = totalclubfees;
    }

    public int gettotalclubfeespaid() {
        return totalclubfeespaid;
    }

    public void settotalclubfeespaid(int totalclubfeespaid) {
        this.totalclubfeespaid = totalclubfeespaid;
    }

    public int gettotalclubfeesdiscount() {
        return totalclubfeesdiscount;
    }

    public void settotalclubfeesdiscount(int totalclubfeesdiscount) {
        this.totalclubfeesdiscount = totalclubfeesdiscount;
    }

    public int gettotalclubfeespending() {
        return totalclubfeespending;
    }

    public void settotalclubfeespending(int totalclubfeespending) {
        this.totalclubfeespending = totalclubfeespending;
    }


    /**** Student Details ***/
    private ArrayList<AllDetails> AllDetails;

    /**
     * Returns the stored list reference itself, which is null until setAllDetails is called;
     * changes a caller makes to the returned list show up in this object.
     */
    public ArrayList<ResultFees.AllDetails> getAllDetails() {
        return AllDetails;
    }

    /**
     * Stores the given list reference without copying, so the caller and this object share one
     * list; passing null clears it.
     */
    public void setAllDetails(ArrayList<ResultFees.AllDetails> allDetails) {
        AllDetails = allDetails;
    }

    /**** Student Details ***/
    public static class AllDetails extends ResultFees {


        /**
         * AllDetails extends ResultFees, so each per-student record also inherits result, message,
         * all seven int totals and its own nested AllDetails list. Totals set on one record stay
         * separate from the outer object's totals. School_Image is a plain string with no format
         * check.
         */
        private String School_Image;

        public String getSchool_Image() {
            return School_Image;
        }

        public void setSchool_Image(String school_Image) {
            School_Image = school_Image;
        }

        private String Standard_Name;

        public String getStandard_Name() {
            return Standard_Name;
        }

        public void setStandard_Name(String standard_Name) {
            Standard_Name = standard_Name;
        }

        private String Class_Name;

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String class_Name) {
            Class_Name = class_Name;
        }

        /**
         * Student_Standard_ID and Student_RollNo are strings, so sorting by them as stored
         * compares text: "10" sorts before "9".
         */
        private String Student_Standard_ID;

        public String getStudent_Standard_ID() {
            return Student_Standard_ID;
        }

        public void setStudent_Standard_ID(String student_Standard_ID) {
            Student_Standard_ID = student_Standard_ID;
        }

        private String Student_RollNo;

        public String getStudent_RollNo() {
            return Student_RollNo;
        }

        public void setStudent_RollNo(String student_RollNo) {
            Student_RollNo = student_RollNo;
        }

        private String School_Name;

        public String getSchool_Name() {
            return School_Name;
        }

        public void setSchool_Name(String school_Name) {
            School_Name = school_Name;
        }

        /**
         * The three name parts are stored separately and never combined here. Any of them may be
         * null if unset, so code that builds a full name must handle missing parts.
         */
        private String Student_FName;

        public String getStudent_FName() {
            return Student_FName;
        }

        public void setStudent_FName(String student_FName) {
            Student_FName = student_FName;
        }

        private String Student_MName;

        public String getStudent_MName() {
            return Student_MName;
        }

        public void setStudent_MName(String student_MName) {
            Student_MName = student_MName;
        }

        private String Student_LName;

        public String getStudent_LName() {
            return Student_LName;
        }

        public void setStudent_LName(String student_LName) {
            Student_LName = student_LName;
        }

        /**
         * Fee rows for this student. The getter returns the stored ArrayList directly and the
         * setter keeps the caller's reference, so both sides share one list.
         */
        private ArrayList<FeesType> FeesType;

        public ArrayList<ResultFees.FeesType> getFeesType() {
            return FeesType;
        }

        public void setFeesType(ArrayList<ResultFees.FeesType> feesType) {
            FeesType = feesType;
        }


        /**
         * Club fee rows are typed as List rather than ArrayList, unlike FeesType, so any List
         * implementation can be set here, including an unmodifiable one.
         */
        private List<ClubFeesType> ClubFeesType;

        public List<ResultFees.ClubFeesType> getClubFeesType() {
            return ClubFeesType;
        }

        public void setClubFeesType(List<ResultFees.ClubFeesType> clubFeesType) {
            ClubFeesType = clubFeesType;
        }

        /**
         * The academic year is kept as text, with no parsing or format rule.
         */
        private String Academic_year;

        public String getAcademic_year() {
            return Academic_year;
        }

        public void setAcademic_year(String academic_year) {
            Academic_year = academic_year;
        }
    }

    /**
     * FeesType also extends ResultFees, so every fee row carries the inherited result, message,
     * totals and AllDetails list as well. These stay unset unless a caller fills them on that row.
     */
    public static class FeesType extends ResultFees {
        /**
         * child has a setter but no getter and only package access, so only code in
         * com.syvovex.model can read it.
         */
        String child;

        public void setChild(String child) {
            this.child = child;
        }

        /**
         * Term type name and term number are both strings, so any comparison on the term number is
         * a text comparison.
         */
        private String Terms_TypeName;

        public String getTerms_TypeName() {
            return Terms_TypeName;
        }

        public void setTerms_TypeName(String terms_TypeName) {
            Terms_TypeName = terms_TypeName;
        }

        private String Terms_num;

        public String getTerms_num() {
            return Terms_num;
        }

        public void setTerms_num(String terms_num) {
            Terms_num = terms_num;
        }

        private String Fees_Name;

        public String getFees_Name() {
            return Fees_Name;
        }

        public void setFees_Name(String fees_Name) {
            Fees_Name = fees_Name;
        }

        private String Fees_Types;

        public String getFees_Types() {
            return Fees_Types;
        }

        public void setFees_Types(String fees_Types) {
            Fees_Types = fees_Types;
        }

        /**
         * Fees_Types_Units is a string separate from Fees_Types, and neither is checked against
         * the other.
         */
        private String Fees_Types_Units;

        public String getFees_Types_Units() {
            return Fees_Types_Units;
        }

        public void setFees_Types_Units(String fees_Types_Units) {
            Fees_Types_Units = fees_Types_Units;
        }

        /**
         * The amount and the currency symbol are separate strings; callers must combine them for
         * display and parse the amount for any arithmetic.
         */
        private String Fees_Amount;

        public String getFees_Amount() {
            return Fees_Amount;
        }

        public void setFees_Amount(String fees_Amount) {
            Fees_Amount = fees_Amount;
        }

        private String Currency_Symbol;

        public String getCurrency_Symbol() {
            return Currency_Symbol;
        }

        public void setCurrency_Symbol(String currency_Symbol) {
            Currency_Symbol = currency_Symbol;
        }

        /**
         * Unit count, per-unit fee and total amount are all strings, and nothing here multiplies
         * them. With a unit count of "3" and a per-unit fee of "100", Feesresult_Total_Amount
         * stays whatever was set, not "300".
         */
        private String feesresult_num_unit;

        public String getFeesresult_num_unit() {
            return feesresult_num_unit;
        }

        public void setFeesresult_num_unit(String feesresult_num_unit) {
            this.feesresult_num_unit = feesresult_num_unit;
        }

        private String feesresult_pr_unit_fees;

        public String getFeesresult_pr_unit_fees() {
            return feesresult_pr_unit_fees;
        }

        public void setFeesresult_pr_unit_fees(String feesresult_pr_unit_fees) {
            this.feesresult_pr_unit_fees = feesresult_pr_unit_fees;
        }

        private String Feesresult_Total_Amount;

        public String getFeesresult_Total_Amount() {
            return Feesresult_Total_Amount;
        }

        public void setFeesresult_Total_Amount(String feesresult_Total_Amount) {
            Feesresult_Total_Amount = feesresult_Total_Amount;
        }

        /**
         * The paid amount is the only numeric field in a fee row. It defaults to 0, so an unset
         * paid amount reads as nothing paid. Subtracting it from the total requires parsing
         * Feesresult_Total_Amount first: "300" minus 120 gives 180 pending.
         */
        private int Feesresult_Paid_Amount;

        public int getFeesresult_Paid_Amount() {
            return Feesresult_Paid_Amount;
        }

        public void setFeesresult_Paid_Amount(int feesresult_Paid_Amount) {
            Feesresult_Paid_Amount = feesresult_Paid_Amount;
        }
    }

    /**
     * ClubFeesType does not extend ResultFees, so club rows carry only their own fields and no
     * totals. Its fields fall into three groups by prefix, Clubfees_, clubfeesd_ and clubfeesstu_,
     * plus separate paid and discount strings.
     */
    public static class ClubFeesType {

        private String Terms_TypeName;

        public String getTerms_TypeName() {
            return Terms_TypeName;
        }

        public void setTerms_TypeName(String terms_TypeName) {
            Terms_TypeName = terms_TypeName;
        }

        private String Terms_num;

        public String getTerms_num() {
            return Terms_num;
        }

        public void setTerms_num(String terms_num) {
            Terms_num = terms_num;
        }

        /**
         * The Clubfees_ group holds an ID, a school ID, a name, a status and two date strings; the
         * dates are text and are never parsed here.
         */
        private String Clubfees_ID;
        private String Clubfees_School_ID;
        private String Clubfees_Name;
        private String Clubfees_Status;
        private String Clubfees_Updatedate;
        private String Clubfees_CreateDate;

        public String getClubfees_ID() {
            return Clubfees_ID;
        }

        public void setClubfees_ID(String clubfees_ID) {
            Clubfees_ID = clubfees_ID;
        }

        public String getClubfees_School_ID() {
            return Clubfees_School_ID;
        }

        public void setClubfees_School_ID(String clubfees_School_ID) {
            Clubfees_School_ID = clubfees_School_ID;
        }

        public String getClubfees_Name() {
            return Clubfees_Name;
        }

        public void setClubfees_Name(String clubfees_Name) {
            Clubfees_Name = clubfees_Name;
        }

        public String getClubfees_Status() {
            return Clubfees_Status;
        }

        public void setClubfees_Status(String clubfees_Status) {
            Clubfees_Status = clubfees_Status;
        }

        public String getClubfees_Updatedate() {
            return Clubfees_Updatedate;
        }

        public void setClubfees_Updatedate(String clubfees_Updatedate) {
            Clubfees_Updatedate = clubfees_Updatedate;
        }

        public String getClubfees_CreateDate() {
            return Clubfees_CreateDate;
        }

        public void setClubfees_CreateDate(String clubfees_CreateDate) {
            Clubfees_CreateDate = clubfees_CreateDate;
        }

        /**
         * The clubfeesd_ group has its own ID plus term, standard and amount fields. It also has
         * clubfeesd_clubfees_ID, a field named after the Clubfees_ ID, and nothing here checks
         * that the two values match.
         */
        private String clubfeesd_ID;
        private String clubfeesd_School_ID;
        private String clubfeesd_Term_ID;
        private String clubfeesd_Standard_ID;
        private String clubfeesd_clubfees_ID;
        private String clubfeesd_Amount;
        private String clubfeesd_Status;
        private String clubfeesd_UpdateDate;
        private String clubfeesd_CreateDate;

        public String getClubfeesd_ID() {
            return clubfeesd_ID;
        }

        public void setClubfeesd_ID(String clubfeesd_ID) {
            this.clubfeesd_ID = clubfeesd_ID;
        }

        public String getClubfeesd_School_ID() {
            return clubfeesd_School_ID;
        }

        public void setClubfeesd_School_ID(String clubfeesd_School_ID) {
            this.clubfeesd_School_ID = clubfeesd_School_ID;
        }

        public String getClubfeesd_Term_ID() {
            return clubfeesd_Term_ID;
        }

        public void setClubfeesd_Term_ID(String clubfeesd_Term_ID) {
            this.clubfeesd_Term_ID = clubfeesd_Term_ID;
        }

        public String getClubfeesd_Standard_ID() {
            return clubfeesd_Standard_ID;
        }

        public void setClubfeesd_Standard_ID(String clubfeesd_Standard_ID) {
            this.clubfeesd_Standard_ID = clubfeesd_Standard_ID;
        }

        public String getClubfeesd_clubfees_ID() {
            return clubfeesd_clubfees_ID;
        }

        public void setClubfeesd_clubfees_ID(String clubfeesd_clubfees_ID) {
            this.clubfeesd_clubfees_ID = clubfeesd_clubfees_ID;
        }

        public String getClubfeesd_Amount() {
            return clubfeesd_Amount;
        }

        public void setClubfeesd_Amount(String clubfeesd_Amount) {
            this.clubfeesd_Amount = clubfeesd_Amount;
        }

        public String getClubfeesd_Status() {
            return clubfeesd_Status;
        }

        public void setClubfeesd_Status(String clubfeesd_Status) {
            this.clubfeesd_Status = clubfeesd_Status;
        }

        public String getClubfeesd_UpdateDate() {
            return clubfeesd_UpdateDate;
        }

        public void setClubfeesd_UpdateDate(String clubfeesd_UpdateDate) {
            this.clubfeesd_UpdateDate = clubfeesd_UpdateDate;
        }

        public String getClubfeesd_CreateDate() {
            return clubfeesd_CreateDate;
        }

        public void setClubfeesd_CreateDate(String clubfeesd_CreateDate) {
            this.clubfeesd_CreateDate = clubfeesd_CreateDate;
        }

        /**
         * The paid amount for a club fee is a string, unlike the int Feesresult_Paid_Amount in
         * FeesType, so the two kinds of row need different handling when summed.
         */
        private String clubfeespaid;

        public String getClubfeespaid() {
            return clubfeespaid;
        }

        public void setClubfeespaid(String clubfeespaid) {
            this.clubfeespaid = clubfeespaid;
        }

        /**
         * The discount is a string, and the int totalclubfeesdiscount on ResultFees is not derived
         * from these rows.
         */
        private String clubfeesdiscount;

        public String getClubfeesdiscount() {
            return clubfeesdiscount;
        }

        public void setClubfeesdiscount(String clubfeesdiscount) {
            this.clubfeesdiscount = clubfeesdiscount;
        }

        /**
         * The clubfeesstu_ group holds its own ID plus school, standard, class and student IDs.
         * Its clubfeesstu_Clubfees_ID is again named after the club fee ID, with no cross-check.
         */
        private String clubfeesstu_ID;

        public String getClubfeesstu_ID() {
            return clubfeesstu_ID;
        }

        public void setClubfeesstu_ID(String clubfeesstu_ID) {
            this.clubfeesstu_ID = clubfeesstu_ID;
        }

        private String clubfeesstu_School_ID;

        public String getClubfeesstu_School_ID() {
            return clubfeesstu_School_ID;
        }

        public void setClubfeesstu_School_ID(String clubfeesstu_School_ID) {
            this.clubfeesstu_School_ID = clubfeesstu_School_ID;
        }

        private String clubfeesstu_Standard_ID;

        public String getClubfeesstu_Standard_ID() {
            return clubfeesstu_Standard_ID;
        }

        public void setClubfeesstu_Standard_ID(String clubfeesstu_Standard_ID) {
            this.clubfeesstu_Standard_ID = clubfeesstu_Standard_ID;
        }

        private String clubfeesstu_Class_ID;

        public String getClubfeesstu_Class_ID() {
            return clubfeesstu_Class_ID;
        }

        public void setClubfeesstu_Class_ID(String clubfeesstu_Class_ID) {
            this.clubfeesstu_Class_ID = clubfeesstu_Class_ID;
        }

        private String clubfeesstu_Student_ID;

        public String getClubfeesstu_Student_ID() {
            return clubfeesstu_Student_ID;
        }

        public void setClubfeesstu_Student_ID(String clubfeesstu_Student_ID) {
            this.clubfeesstu_Student_ID = clubfeesstu_Student_ID;
        }

        private String clubfeesstu_Clubfees_ID;

        public String getClubfeesstu_Clubfees_ID() {
            return clubfeesstu_Clubfees_ID;
        }

        public void setClubfeesstu_Clubfees_ID(String clubfeesstu_Clubfees_ID) {
            this.clubfeesstu_Clubfees_ID = clubfeesstu_Clubfees_ID;
        }

        private String clubfeesstu_Status;

        public String getClubfeesstu_Status() {
            return clubfeesstu_Status;
        }

        public void setClubfeesstu_Status(String clubfeesstu_Status) {
            this.clubfeesstu_Status = clubfeesstu_Status;
        }

        private String clubfeesstu_UpdateDate;

        public String getClubfeesstu_UpdateDate() {
            return clubfeesstu_UpdateDate;
        }

        public void setClubfeesstu_UpdateDate(String clubfeesstu_UpdateDate) {
            this.clubfeesstu_UpdateDate = clubfeesstu_UpdateDate;
        }

        private String clubfeesstu_CreateDate;

        public String getClubfeesstu_CreateDate() {
            return clubfeesstu_CreateDate;
        }

        public void setClubfeesstu_CreateDate(String clubfeesstu_CreateDate) {
            this.clubfeesstu_CreateDate = clubfeesstu_CreateDate;
        }
    }
}
