/*
 * Holds one call with customer, rep and route ids, scheduled, start and end dates as strings, and
 * string coordinates. Each no-sale and no-scanning reason is kept as both a string id and a unique
 * id; IsScheduled, IsMobileSync and IsSync are int flags.
 */
package com.pellerex.objects;

public class objCalls {
    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public int RouteId;
    public int IsMobileSync;
    public int IsScheduled;
    public String ScheduledDate;
    public String StartDate;
    public String EndDate;
    public String Latitude;
    public String Longitude;
    public String NoSaleReasonId;
    public String NoSaleReasonUniqueId;
    public String NoScanningReasonId;
    public String NoScanningReasonUniqueId;
    public String ModifiedDate;
    public int ModifiedBy;
    public String CreatedDate;
    public int CreatedBy;
    public int IsSync;
}
