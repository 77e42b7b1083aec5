/*
 * Holds one inventory row of a product on a route, with a float Inventory, a Type and int IsSelect
 * and EditQty values.
 */
package com.pellerex.objects;

public class objRouteinventory {

    public int Id;
    public int RouteId;
    public String UniqueId;
    public int UserId;
    public int ProductId;
    /**
     * Inventory is float, so quantities keep about seven significant digits.
     */
    public float Inventory;
    public String Type;
    public int IsSelect;
    public int EditQty;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
