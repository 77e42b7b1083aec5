/*
 * Plain mutable record with names, a description, raw image bytes and creator audit fields.
 */
package com.pellerex.objects;

public class clsUom {
    public long Id;
    public String Name;
    public String ShortName;
    public byte[] image;
    public String Description;
    public long CreatedBy;
    public String CreatedDate;
}
