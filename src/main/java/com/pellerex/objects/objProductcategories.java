/*
 * Holds a category name with an int id and audit fields; no behaviour.
 */
package com.pellerex.objects;

public class objProductcategories {
    public int Id;
    public String Name;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
