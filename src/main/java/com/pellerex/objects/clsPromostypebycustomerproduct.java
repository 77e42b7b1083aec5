/*
 * Public fields for one customer-product pairing, with an int per promo kind (bonus, discount,
 * flex discount, special price, combo) and modification data.
 */
package com.pellerex.objects;

public class clsPromostypebycustomerproduct {
    public long Id;
    public long CustomerId;
    public long ProductId;
    public int PromoBonusPresent;
    public int PromoDiscountPresent;
    public int PromoFlexDiscountPresent;
    public int PromoSpecialPricePresent;
    public int PromoComboPresent;
    public String ModifiedDate;
    public int ModifiedBy;
}
