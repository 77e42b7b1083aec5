/*
 * Holds one precondition of a promo with a float Qty and mixed-type product references.
 */
package com.pellerex.objects;

public class objPromosPreconditions {
    public int Id;
    public String ProductLineId;
    public String ProductCategoryId;
    public int PromoId;
    public int IsActive;

   public float Qty;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    /**
     * ProductId is long while the line, category, group and brand references are Strings.
     */
    public long ProductId;
    public String ProductGroupId;
    public String ProductBrandId;

}
