/*
 * Lookup record of Id, Name and an int IsActive flag; CreatedBy is a string.
 */
package com.pellerex.objects;

public class objBanks {
    public int Id;
    public String Name;
    public int IsActive;
    public String CreatedDate;
    public String CreatedBy;
}
