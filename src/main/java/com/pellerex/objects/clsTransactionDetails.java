/*
 * Carries one transaction's descriptive text fields and a double Amount. Date and Time are
 * separate strings that read null until set.
 */
package com.pellerex.objects;

public class clsTransactionDetails {
    public String Date;
    public String Time;
    public String Number;
    public String Notes;
    public String Reference;
    public String AccountName;
    public String BankName;
    public String ExpenseName;
    public double Amount;
}
