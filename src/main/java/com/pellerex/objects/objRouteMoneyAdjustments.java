/*
 * Holds one route money adjustment with a Type, user and warehouse ids, and amounts before and
 * after.
 */
package com.pellerex.objects;

public class objRouteMoneyAdjustments {

    public int Id;
    public int RouteId;
    public String UniqueId;
    public String Date;
    public String Type;
    public int UserId;
    /**
     * CashAmountOld, CashAmountNew and Amount are independent doubles; nothing here derives one
     * from the others.
     */
    public double CashAmountOld;
    public double CashAmountNew;
    public double Amount;
    public int AcceptedWarehouseId;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
