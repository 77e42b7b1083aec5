/*
 * Holds one cheque tied to a payment and a settlement, each by int id and unique id, with bank,
 * account name, number and route. Amount, Date and Time are strings, so sums need parsing; the Is
 * fields are int flags.
 */
package com.pellerex.objects;

public class objCheques {
    public int Id;
    public String SubUniqueId;
    public int PaymentId;
    public String PaymentUniqueId;
    public String SettlementUniqueId;
    public int SettlementId;
    public int BankId;
    public String AccountName;
    public String Number;
    public String Amount;
    public String Date;
    public String Time;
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
