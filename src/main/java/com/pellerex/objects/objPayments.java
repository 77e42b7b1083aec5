/*
 * Holds one payment split into per-method double amounts, with order, customer, rep and route
 * references and text ids tying it to other records. TotalAmount is its own field, not a computed
 * sum of the others.
 */
package com.pellerex.objects;

public class objPayments {

    public long Id;
    public String UniqueId;
    public String SubUniqueId;
    public String CallUniqueId;
    public long OrderId;
    public long CreatedBy;
    /**
     * double addition is binary floating point, so for example 0.1 + 0.2 gives
     * 0.30000000000000004; round before comparing amounts with TotalAmount.
     */
    public double CashAmount;
    public double ChequesAmount;
    public double CreditCardAmount;
    public double TransfersAmount;
    public double CreditReturnAmount;
    public double BankingAmount;
    public double CreditAmount;
    public double TotalAmount;
    public long CustomerId;
    public String CreatedDate;
    public int RepId;
    public int RouteId;
    public int IsSync;
    public int IsSelect;

    public long ModifiedBy;
    public String ModifiedDate;
}
