/*
 * Holds one contact for a customer: role, phone, email, personal dates as strings and social
 * handles. The customer and audit user ids are long; IsSync and IsSave are int flags.
 */
package com.pellerex.objects;

public class objContacts {
    public int Id;
    public String UniqueId;
    public String CreatedDate;
    public long CreatedBy;
    public String ModifiedDate;
    public long ModifiedBy;

    public long CustomerId;
    public String Name;
    public String Role;
    public String Phone;
    public String Email;
    public String Spouse;
    public String Birthday;
    public String Anniversary;
    public String Interests;
    public String Facebook;
    public String Twitter;
    public int IsSync;
    public int IsSave;
}
