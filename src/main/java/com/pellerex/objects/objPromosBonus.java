/*
 * Holds one bonus rule of a promo with an int QtyBonus and an IsActive marker.
 */
package com.pellerex.objects;

public class objPromosBonus {

    public int Id;
    /**
     * The product, line, category, group and brand references are Strings here, while
     * objPromosDiscount holds the same kinds as int.
     */
    public String ProductLineId;
    public String ProductCategoryId;
    public int PromoId;
    public int QtyBonus;
    public int IsActive;
    public String ProductGroupId;
    public String ProductBrandId;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public String ProductId;
}
