/*
 * Holds one expense entry by ExpenseId, tied to a payment and a settlement by int id and unique
 * id. Amount, Date and Time are strings; IsRepExpense and the other states are int flags.
 */
package com.pellerex.objects;

public class objExpenses {
    public int Id;
    public String SubUniqueId;
    public String Date;
    public String Time;
    public int ExpenseId;
    public String Notes;
    public int PaymentId;
    public String PaymentUniqueId;
    public String SettlementUniqueId;
    public int SettlementId;
    public String Amount;
    public int IsRepExpense;
    public int IsReleased;
    public int IsCashierConfirmed;
    public int IsSettled;
    public int IsPayment;
    public int RouteId;
    public String CreatedDate;
    public int CreatedBy;
    public int IsSync;
    public int IsSelect;
}
