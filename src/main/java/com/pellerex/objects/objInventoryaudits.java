/*
 * Header of one audit on a route: AcceptedAuditorId is a string while AcceptedRepId is an int;
 * IsSync and IsSelect are int flags.
 */
package com.pellerex.objects;

public class objInventoryaudits {
    public int Id;
    public String UniqueId;
    public String AcceptedAuditorId;
    public int AcceptedRepId;
    public int RouteId;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
    public int IsSync;
    public int IsSelect;
}
