/*
 * Public fields only; the route day is kept both by numeric id and by unique string, and IsSync is
 * an int beside the audit pair.
 */
package com.pellerex.objects;

/**
 * One answer of a start- or end-of-day vehicle check (Type "SOD" or "EOD").
 */
public class objVehicleCheckResponses {

    public long QuestionId;
    public int Value;
    public long RouteId;
    public long RouteDayId;
    public String RouteDayUniqueId;
    public String Type;
    public String UniqueId;
    public int IsSync;

    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;
}
