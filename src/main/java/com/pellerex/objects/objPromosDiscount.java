/*
 * Holds one discount rule of a promo, scoped by int product, line, category, group and brand
 * references.
 */
package com.pellerex.objects;

public class objPromosDiscount {

    public int Id;
    public int ProductLineId;
    public int ProductCategoryId;
    public int PromoId;
    /**
     * Discount is a float with no range check, and DiscountAppliedTo is an int code that is not
     * interpreted here.
     */
    public float Discount;
    public int IsActive;
    public int ProductId;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public int DiscountAppliedTo;
    public int ProductGroupId;
    public int ProductBrandId;
}
