/*
 * Records one asset check in a call: route, customer and asset ids, a device id, string
 * coordinates and an int IsSync flag.
 */
package com.pellerex.objects;

public class objAssetValidation {
    public long Id;
    public String UniqueId;
    public String CreatedDate;
    public int CreatedBy;
    public long CallId;
    public int RouteId;
    public int CustomerId;
    public String AssetUniqueId;
    public long AssetId;
    public String DeviceId;
    public String Latitude;
    public String Longitude;
    public int IsSync;
}
