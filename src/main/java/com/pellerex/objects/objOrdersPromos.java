/*
 * Links a promo to an order both by numeric OrderId and by OrderUniqueId text, with an int
 * QtyPromo; nothing here keeps the two order references consistent.
 */
package com.pellerex.objects;

public class objOrdersPromos {
    public long Id;
    public long OrderId;
    public String UniqueId;
    public String OrderUniqueId;

    public long PromoId;
    public int QtyPromo;
    public int IsSync;

    public int CreatedBy;
    public String CreatedDate;

    public int ModifiedBy;
    public String ModifiedDate;
}
