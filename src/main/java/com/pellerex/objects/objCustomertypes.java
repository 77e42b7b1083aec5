/*
 * Customer type record with Id, Name, Description and creator and modifier audit fields.
 */
package com.pellerex.objects;

public class objCustomertypes {
    public int Id;
    public String Name;
    public String Description;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
