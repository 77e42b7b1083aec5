/*
 * Option record with Id, Name, Description and creator audit fields.
 */
package com.pellerex.objects;

public class objNoscanningassetsoptions {
    public int Id;
    public String Name;
    public String Description;
    public String CreatedDate;
    public int CreatedBy;
}
