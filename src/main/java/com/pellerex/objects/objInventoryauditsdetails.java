/*
 * Per-product audit line linked by IdInventory and SubUniqueId, with float Qty and Inventory
 * values and an int IsSync flag.
 */
package com.pellerex.objects;

public class objInventoryauditsdetails {
    public int Id;
    public String UniqueId;
    public String SubUniqueId;
    public int IdInventory;
    public int ProductId;
    public float Qty;
    public float Inventory;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
    public int IsSync;
}
