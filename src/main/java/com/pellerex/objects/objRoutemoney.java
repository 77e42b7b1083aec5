/*
 * Holds the money totals of a route and user, split per payment method plus expenses.
 */
package com.pellerex.objects;

public class objRoutemoney  {

    public int Id;
    public int RouteId;
    public String UniqueId;
    public int UserId;
    /**
     * Every amount is a String, unlike the double amounts in objPayments, so summing needs
     * parsing; Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public String CashAmount;
    public String ChequesAmount;
    public String CreditCardAmount;
    public String TransfersAmount;
    public String CreditReturnAmount;
    public String BankingAmount;
    public String CreditAmount;
    public String ExpensesAmount;
    public String TotalAmount;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
