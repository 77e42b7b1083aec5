/*
 * Holds a return code name and description with audit fields.
 */
package com.pellerex.objects;

public class objReturnCodesCatalogue {

    public int Id;
    public String Name;
    public String Description;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
