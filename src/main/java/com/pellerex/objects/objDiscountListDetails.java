/*
 * Per-product row under a DiscountListId holding a float range minimum and maximum, a float
 * Discount and DiscountAppliedTo, and an int IsActive flag.
 */
package com.pellerex.objects;

public class objDiscountListDetails {
    public int Id;
    public int DiscountListId;
    public int ProductId;
    public float RangeMin;
    public float RangeMax;
    public float Discount;
    public float DiscountAppliedTo;
    public int IsActive;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
