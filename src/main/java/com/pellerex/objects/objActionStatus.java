/*
 * Lookup record pairing an int Id and Name with creator audit fields.
 */
package com.pellerex.objects;

public class objActionStatus {
    public int Id;
    public String Name;
    public String CreatedDate;
    public int CreatedBy;
}
