/*
 * Catalogue record of Id, Name and Description plus creator and modifier audit fields.
 */
package com.pellerex.objects;

public class objCatalogue {
    public int Id;
    public String Name;
    public String Description;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
