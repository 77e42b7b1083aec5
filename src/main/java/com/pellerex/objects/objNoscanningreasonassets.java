package com.pellerex.objects;

/**
 * CallId is long, while the other ids are int; AssetUniqueId is text.
 */
public class objNoscanningreasonassets {
    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public int RouteId;
    public int OptionId;
    public long CallId;
    public String Description;
    public String AssetUniqueId;
    public String CreatedDate;
    public int CreatedBy;
    public int IsSync;
}
