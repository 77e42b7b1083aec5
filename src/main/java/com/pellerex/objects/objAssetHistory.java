/*
 * Records one status entry for an asset, linked by both AssetId and AssetUniqueId, with the call
 * id and creator details.
 */
package com.pellerex.objects;

public class objAssetHistory {
    public long Id;
    public String UniqueId;
    public String CreatedDate;
    public int CreatedBy;
    public String CreatedByName;

    public String AssetUniqueId;
    public long AssetId;
    public long CallId;
    public int StatusId;
    public String StatusName;
    public int IsSync;
}
