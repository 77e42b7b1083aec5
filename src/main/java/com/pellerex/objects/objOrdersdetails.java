/*
 * Holds one order line: product, quantities, unit price, three discount amounts with matching
 * percentages, three taxes and several totals. It has no methods, so every amount is stored as
 * assigned and none is calculated from the others.
 */
package com.pellerex.objects;

public class objOrdersdetails {

    public int Id;
    /**
     * OrderId and ProductId are long while Id and CustomerId are int, so moving them into int
     * fields needs an explicit cast that can truncate.
     */
    public long OrderId;
    public String UniqueId;
    public String SubUniqueId;

    public long ProductId;
    public float QtyOrdered;
    public float QtyOrderedO;
    public float QtyOrderedS;

    public float QtyDelivered;
    public float Price;
    /**
     * Each discount has an amount field and a pct field side by side; nothing ties them, so
     * Discount1 and Discount1pct can disagree.
     */
    public float Discount1;
    public float Discount1pct;

    public float Discount2;
    public float Discount2pct;
    public float Discount3;
    public float Discount3pct;
    public float Taxes1;
    public float Taxes2;
    public float Taxes3;
    public float SubTotalAmount;
    public float TotalAmount;
    public int CustomerId;

    /**
     * SubTotalAmountGross, TotalDiscount and TotalTaxes sit beside SubTotalAmount and TotalAmount
     * with no code relating them.
     */
    public float SubTotalAmountGross;
    public float TotalDiscount;
    public float TotalTaxes;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public int IsSync;
    public int IsSelect;
    public int IsSave;
    public int IsSfa;


}
