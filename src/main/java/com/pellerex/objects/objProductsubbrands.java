/*
 * Holds a subbrand name with its parent BrandId and audit fields.
 */
package com.pellerex.objects;

public class objProductsubbrands {

    public int Id;
    public int BrandId;
    public String Name;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;

}
