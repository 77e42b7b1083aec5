/*
 * Holds a product group with a name, int IsActive marker and audit fields.
 */
package com.pellerex.objects;

public class objProductGroups {

    public int Id;
    public String Name;
    public int IsActive;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
