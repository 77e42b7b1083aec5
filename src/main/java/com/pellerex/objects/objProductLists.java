/*
 * Holds a product list header with name, int IsDefault and IsActive markers and audit fields.
 */
package com.pellerex.objects;

public class objProductLists {
    public int Id;
    public String Name;
    public int IsDefault;
    public int IsActive;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
