/*
 * Holds one row of an id, a name, a description and creator and modifier audit fields as public
 * mutable fields, with no methods or checks.
 */
package com.pellerex.objects;

public class objNoscanningreasonoptions {

    public int Id;
    public String Name;
    public String Description;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
