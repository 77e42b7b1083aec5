/*
 * Holds one credit line with product, return reason and credit ids and float ordered and delivered
 * quantities. Price, subtotal, total, three taxes and TotalTaxes are strings, so arithmetic needs
 * parsing; IsSelect, IsSync and IsSave are int flags.
 */
package com.pellerex.objects;

public class objCreditdetails {
    public int Id;
    public String UniqueId;
    public String SubUniqueId;
    public float QtyOrdered;
    public float QtyDelivered;
    public String SubTotalAmount;
    public String Price;
    public String TotalAmount;
    public String Taxes1;
    public String Taxes2;
    public String Taxes3;
    public String TotalTaxes;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public int IsSelect;
    public int IsSync;
    public int IsSave;
    public int ReturnReasonCodeId;
    public int CreditId;
    public int ProductId;
}
