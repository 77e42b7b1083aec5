/*
 * Holds a promotion header: identifiers, start, end and buy dates, three images, free-text
 * condition and result fields, a type, amounts and limits. Nothing here checks or interprets any
 * of these values.
 */
package com.pellerex.objects;

public class objPromos {
    public int Id;
    public String Name;
    public String Description;
    public String PromoNumber;
    public String ExternalReference;
    public String InternalReference;
    /**
     * StartDate, EndDate, BuyInDate and BuyEndDate are text; string comparison orders them
     * correctly only if every value shares one fixed-width format.
     */
    public String StartDate;
    public String EndDate;
    public int ProductCategoryId;
    public byte[] Image1;
    public byte[] Image2;
    public byte[] Image3;
    public int PriorityId;
    public String BuyInDate;
    public String BuyEndDate;
    /**
     * ConditionsProduct, ConditionsLogic, ResultsProduct and ResultsLogic are free text that
     * nothing here parses.
     */
    public String ConditionsProduct;
    public String ConditionsLogic;
    public String ResultsProduct;
    public String ResultsLogic;
    public String PromoType;
    public float ProductComboId;
    public float Amount;
    public int IsActive;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    /**
     * Qty is float while MaxLimit is int; neither has a range check.
     */
    public float Qty;
    public int MaxLimit;
}
