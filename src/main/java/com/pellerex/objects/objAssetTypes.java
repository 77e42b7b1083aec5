/*
 * Lookup record with int flags for active, barcode, registry and inventory; CreatedBy is text.
 */
package com.pellerex.objects;

public class objAssetTypes {
    public int Id;
    public String Name;
    public int IsActive;
    public int IsBarcode;
    public int IsRegistry;
    public int IsInventory;
    public String CreatedDate;
    public String CreatedBy;
}
