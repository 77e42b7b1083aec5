/*
 * Holds a return header for a customer, rep and route with a Type and int sync, mobile sync and
 * select markers.
 */
package com.pellerex.objects;

public class objReturns {

    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public String Type;
    /**
     * IsSync and IsMobileSync are separate ints, and nothing here keeps them in step.
     */
    public int IsSync;
    public int IsMobileSync;
    public int IsSelect;

    public int RouteId;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
