/*
 * Holds one asset with customer, status and type ids, serial, registry and barcode text, and
 * creator and modifier ids with names. IsSync, IsInventory and IsSelect are int flags.
 */
package com.pellerex.objects;

public class objAssets {
    public int Id;
    public String UniqueId;
    public String CreatedDate;
    public int CreatedBy;
    public String CreatedByName;
    public String ModifiedDate;
    public int ModifiedBy;
    public String ModifiedByName;
    public int CustomerId;
    public int StatusId;
    public int TypeId;
    public String SerialNumber;
    public String Registry;
    public String Barcode;
    public int IsSync;
    public int IsInventory;
    public int IsSelect;
}
