/*
 * Holds one fee entry's name, amount and currency symbol as text, with a toString that renders all
 * three.
 */
package com.syvovex.model;

public class FeesTypeModel
{
    /**
     * These fields are public, so direct field access and the accessors read and write the same
     * storage.
     */
    public String Fees_Name,Fees_Amount,Currency_Symbol;

    /**
     * A null field prints as 'null', for example Fees_Name='null'.
     */
    @Override
    public String toString() {
        return "FeesTypeModel{" +
                "Fees_Name='" + Fees_Name + '\'' +
                ", Fees_Amount='" + Fees_Amount + '\'' +
                ", Currency_Symbol='" + Currency_Symbol + '\'' +
                '}';
    }

    public String getFees_Name() {
        return Fees_Name;
    }

    public void setFees_Name(String fees_Name) {
        Fees_Name = fees_Name;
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
}
