/*
 * Holds a subcategory name with its parent CategoryId and audit fields.
 */
package com.pellerex.objects;

public class objProductsubcategories {
    public int Id;
    public int CategoryId;
    public String Name;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
