/*
 * Joins a ProductGroupId to a ProductId, with creator fields only.
 */
package com.pellerex.objects;

public class objProductGroupsProduct {
    public int Id;
    public int ProductGroupId;
    public int ProductId;


    public int CreatedBy;
    public String CreatedDate;
}
