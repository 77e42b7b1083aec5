/*
 * Holds a settlement header for a user and route, with cashier, confirmation, sync and acceptance
 * fields.
 */
package com.pellerex.objects;

public class objSettlements {

    public int Id;
    public String UniqueId;
    public int UserId;
    /**
     * RouteId, IsConfirmed and TotalAmount are Strings, so comparing them with int ids or double
     * amounts needs conversion.
     */
    public String RouteId;
    public String Date;
    public String Cashier;
    public String IsConfirmed;
    public int IsSync;
    public int IsSelect;
    public int AcceptedWarehouseId;

    public String TotalAmount;
    public int AcceptedRepId;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
