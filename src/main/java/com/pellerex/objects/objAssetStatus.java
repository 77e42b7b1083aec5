/*
 * Lookup record of Id and Name; CreatedBy is a string here, not a number.
 */
package com.pellerex.objects;

public class objAssetStatus {
    public int Id;
    public String Name;
    public String CreatedDate;
    public String CreatedBy;
}
