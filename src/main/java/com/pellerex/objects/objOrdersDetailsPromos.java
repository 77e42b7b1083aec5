/*
 * Holds one promotion line tied to an order by OrderId and by UniqueId and SubUniqueId text, with
 * price, quantity, discount, three tax fields and totals. No field is derived from another, so
 * SubTotalAmount and TotalAmount hold only what a caller assigns.
 */
package com.pellerex.objects;

public class objOrdersDetailsPromos {

    public long Id;
    public long OrderId;
    public String UniqueId;
    public String SubUniqueId;
    public String PromoType;
    public long ProductId;
    public long PromoId;
    /**
     * DiscountNumber and DiscountPercentage are boxed and may be null, while DiscountAmount, Price
     * and the totals are primitive floats that default to 0.
     */
    public Integer DiscountNumber;
    public float DiscountAmount;
    public float Price;
    public float QtyOrdered;
    public float SubTotalAmount;
    public Float DiscountPercentage;
    public float TotalAmount;
    public float Taxes1;
    public float Taxes2;
    public float Taxes3;
    public int IsSync;

    public int CreatedBy;
    public String CreatedDate;
    public int IsSelect;
    public int IsSave;

    public int ModifiedBy;
    public String ModifiedDate;
}
