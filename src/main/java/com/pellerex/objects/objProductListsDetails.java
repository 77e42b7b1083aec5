/*
 * Joins a ProductListId to a ProductId with a float qty, named in lowercase unlike its siblings.
 */
package com.pellerex.objects;

public class objProductListsDetails {

    public int Id;
    public int ProductListId;
    public int ProductId;
    public float qty;


    public int CreatedBy;
    public String CreatedDate;
}
