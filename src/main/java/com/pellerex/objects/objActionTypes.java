/*
 * Lookup record with Id, Name, creator audit fields and an int IsActive flag.
 */
package com.pellerex.objects;

public class objActionTypes {
    public int Id;
    public String Name;
    public String CreatedDate;
    public int CreatedBy;
    public int IsActive;
}
