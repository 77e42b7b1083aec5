/*
 * Per-product row under a DiscountFlexId with three float discounts, each paired with an int
 * enable flag and an int edit flag of the same number.
 */
package com.pellerex.objects;

public class objDiscountFlexDetails {
    public int Id;
    public int DiscountFlexId;
    public int ProductId;
    public float Discount1;
    public float Discount2;
    public float Discount3;
    public int EnableDiscount1;
    public int EnableDiscount2;
    public int EnableDiscount3;
    public int EditDiscount1;
    public int EditDiscount2;
    public int EditDiscount3;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
