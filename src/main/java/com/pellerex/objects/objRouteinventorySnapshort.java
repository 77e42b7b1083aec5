/*
 * Public fields mirror the snapshot's columns, with ids both numeric and as unique strings, and a
 * created and modified pair for who and when.
 */
package com.pellerex.objects;

/**
 * A routeinventory row copied into routeinventorysnapshot for one route day.
 */
public class objRouteinventorySnapshort {

    public int ProductId;
    public long RoutedayId;
    public long RouteId;
    public float Inventory;
    public int UserId;
    public String UniqueId;
    public String RoutedayUniqueId;
    public String Type;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
