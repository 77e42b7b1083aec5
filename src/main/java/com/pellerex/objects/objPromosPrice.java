/*
 * Holds a fixed promo Price for one ProductId of one PromoId, with an IsActive marker.
 */
package com.pellerex.objects;

public class objPromosPrice {

    public int Id;
    public int PromoId;
    public int ProductId;
    public float Price;
    public int IsActive;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
