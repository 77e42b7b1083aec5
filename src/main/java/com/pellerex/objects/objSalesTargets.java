/*
 * Holds an int sales value for a KpiId on a RouteId, with audit fields; the lowercase sales field
 * is an int, so it holds no fractions.
 */
package com.pellerex.objects;

public class objSalesTargets {
    public int Id;
    public int KpiId;
    public int RouteId;
    public int sales;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
