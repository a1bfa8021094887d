/*
 * Carries one fee line: its type, units, per-unit figures, paid and total amounts, and a term.
 * Callers set and read each value through plain accessors.
 */
package com.syvovex.model;

/**
 * The String fields have no access modifier, so other classes in com.syvovex.model can read and
 * write them directly without the accessors. All amounts and unit counts are kept as text, and
 * nothing here derives the total from units and per-unit fees.
 */
public class FeesTypeModelNew
{
    String Fees_Name,Fees_Amount,Currency_Symbol,Feesresult_Paid_Amount,Feesresult_Total_Amount,Fees_Types,Fees_Types_Units,feesresult_num_unit,feesresult_pr_unit_fees;

    /**
     * Holds the term type's name as text. It is set and read independently of Terms_num, so
     * nothing keeps the two in step.
     */
    String Terms_TypeName;
    /**
     * This public int defaults to 0 until set, so a fresh instance reports term 0, which looks the
     * same as an explicit setTerms_num(0).
     */
    public int Terms_num;


    public int getTerms_num() {
        return Terms_num;
    }

    public void setTerms_num(int terms_num) {
        Terms_num = terms_num;
    }

    public String getTerms_TypeName() {
        return Terms_TypeName;
    }

    public void setTerms_TypeName(String terms_TypeName) {
        Terms_TypeName = terms_TypeName;
    }

    public String getFees_Name() {
        return Fees_Name;
    }

    public void setFees_Name(String fees_Name) {
        Fees_Name = fees_Name;
    }

    public String getFees_Types() {
        return Fees_Types;
    }

    public void setFees_Types(String fees_Types) {
        Fees_Types = fees_Types;
    }

    public String getFees_Types_Units() {
        return Fees_Types_Units;
    }

    public void setFees_Types_Units(String fees_Types_Units) {
        Fees_Types_Units = fees_Types_Units;
    }

    public String getFees_Amount() {
        return Fees_Amount;
    }

    public void setFees_Amount(String fees_Amount) {
        Fees_Amount = fees_Amount;
    }

    public String getCurrency_Symbol() {
        return Currency_Symbol;
    }

    public void setCurrency_Symbol(String currency_Symbol) {
        Currency_Symbol = currency_Symbol;
    }

    public String getFeesresult_num_unit() {
        return feesresult_num_unit;
    }

    /**
     * These two fields begin with a lowercase letter, so each parameter has exactly the field's
     * name and the assignment needs this. Without it, the setter would assign the parameter to
     * itself and leave the field null.
     */
    public void setFeesresult_num_unit(String feesresult_num_unit) {
        this.feesresult_num_unit = feesresult_num_unit;
    }

    public String getFeesresult_pr_unit_fees() {
        return feesresult_pr_unit_fees;
    }

    public void setFeesresult_pr_unit_fees(String feesresult_pr_unit_fees) {
        this.feesresult_pr_unit_fees = feesresult_pr_unit_fees;
    }

    /**
     * Total and paid amounts are stored separately. A balance, such as total "500" less paid
     * "200", must be computed by the caller after parsing both values.
     */
    public String getFeesresult_Total_Amount() {
        return Feesresult_Total_Amount;
    }

    public void setFeesresult_Total_Amount(String feesresult_Total_Amount) {
        Feesresult_Total_Amount = feesresult_Total_Amount;
    }

    public String getFeesresult_Paid_Amount() {
        return Feesresult_Paid_Amount;
    }

    public void setFeesresult_Paid_Amount(String feesresult_Paid_Amount) {
        Feesresult_Paid_Amount = feesresult_Paid_Amount;
    }

}
