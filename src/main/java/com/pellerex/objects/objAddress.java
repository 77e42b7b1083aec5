/*
 * Holds one customer address: street and address text, phone, email, city, location, state and
 * branch ids, and audit fields. Latitude and Longitude are strings, so any numeric use needs
 * parsing first.
 */
package com.pellerex.objects;

public class objAddress {
    public int Id;
    public long CustomerId;
    public int CityId;
    public int LocationId;
    public String RightStreet;
    public String LeftStreet;
    public String Address1;
    public String Address2;
    public String Telephone;
    public String Cellphone;
    public String Email;
    public int StateId;
    public int BranchId;
    public int IsActive;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public String Latitude;
    public String Longitude;
    public String AddressName;
}
