/*
 * Holds a route definition with branch, type, configuration and vehicle check references, display
 * fields and int markers.
 */
package com.pellerex.objects;

public class objRoutes {
    public int Id;
    public String Name;
    public int BranchId;
    public int RouteTypeId;
    public String Description;
    public String Prefix;
    /**
     * UserTemplateId, AutoPrice and RouteColor are Strings while the other references are int.
     */
    public String UserTemplateId;
    public String AutoPrice;
    public String RouteColor;
    public int IsDSD;
    public int IsActive;
    /**
     * SerialNumber is long, so it can exceed the int maximum of 2147483647.
     */
    public long SerialNumber;
    public int ConfigurationGroupId;
    public int VehicleCheckSODId;
    public int VehicleCheckEODId;
    public int IsSync;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
