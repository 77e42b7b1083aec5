package com.pellerex.objects;

/**
 * Qty is an int, so combo quantities are whole units only.
 */
public class objPromosCombos {

    public int Id;
    public int PromoId;
    public int Qty;
    public int ProductId;
    public int IsActive;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
