/*
 * Holds a route type name and description with audit fields.
 */
package com.pellerex.objects;

public class objRoutetypes {

    public int Id;
    public String Name;
    public String Description;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
