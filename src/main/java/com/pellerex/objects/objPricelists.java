/*
 * Holds a price list header with a name, int IsDefault and IsActive markers and audit fields.
 */
package com.pellerex.objects;

public class objPricelists {

    public int Id;
    public String Name;
    public int IsDefault;
    public int IsActive;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
