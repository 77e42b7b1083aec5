/*
 * Holds one order header as public mutable fields: rep, route, customer and contact references,
 * dates kept as text, totals, signatures and three sets of three discount values. Nothing is
 * computed or validated here, so totals and discounts hold exactly what a caller assigns.
 * Primitive fields start at 0 and boxed or reference fields start at null until set.
 */
package com.pellerex.objects;

public class objOrders {

    public int Id;
    public int CreatedRepId;
    public int RepId;
    public int RouteId;
    public int CustomerId;
    /**
     * ContactId, DeliveredRouteId, StatusId, PriceListId and the Float totals are boxed, so they
     * may be null, and unboxing an unset one into an int or float throws NullPointerException.
     */
    public Integer ContactId;
    public String ContactUniqueId;
    public String UniqueId;
    public String OrderNumber;
    public Integer DeliveredRouteId;
    public Float TotalQty;
    public Float TotalTax;

    public Float TotalDiscount;
    public String OrderType;
    /**
     * AddressId is long while the other ids here are int, so copying it into an int needs an
     * explicit cast that can truncate.
     */
    public long AddressId;
    public String OrderDate;
    public String DeliveryDate;
    public String DeliveryDateReal;
    public int IsDelivered;
    public int IsEdit;
    public int IsSync;
    public int IsMobileSync;
    public int IsSelect;
    public String Comments;
    public String PurchaseOrderNumber;
    public Integer StatusId;
    public Integer PriceListId;
    public Float Payment;
    public Float TotalAmount;

    public int CallId;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public String SignName;
    /**
     * Signature and DeliverySign are raw byte arrays with no size or format check in this class.
     */
    public byte[] Signature;
    public String DeliverySignName;
    public byte[] DeliverySign;

    /**
     * The percentage, general and other discounts are nine separate boxed fields; no total is
     * derived from them here.
     */
    public Float DiscountPct1;
    public Float DiscountPct2;
    public Float DiscountPct3;

    public Float DiscountGeneral1;
    public Float DiscountGeneral2;
    public Float DiscountGeneral3;

    public Float DiscountOthers1;
    public Float DiscountOthers2;
    public Float DiscountOthers3;
    public Float TotalQtyS;
    public Float TotalQty0;
    public Float SubTotalAmount;
}
