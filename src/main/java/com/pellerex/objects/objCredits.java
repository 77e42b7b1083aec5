/*
 * Holds one credit header for a customer, linked to an order by int id and unique id, with rep,
 * route and call ids. Dates, TotalQty, TotalAmount and TotalTax are strings; IsDelivered,
 * IsMobileSync, IsSync and IsSelect are int flags.
 */
package com.pellerex.objects;

public class objCredits {
    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public int OrderId;
    public String OrderUniqueId;
    public String CreditDate;
    public String DeliveryDate;
    public String DeliveryDateReal;
    public String TotalQty;
    public String TotalAmount;
    public String TotalTax;
    public int IsDelivered;
    public int IsMobileSync;
    public String CreditType;
    public int RouteId;
    public int CallId;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public int IsSync;
    public int IsSelect;
}
