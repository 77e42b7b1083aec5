/*
 * Holds a status row whose IsSettled, IsDefault and IsSelect markers are plain ints, so nothing
 * limits them to 0 or 1.
 */
package com.pellerex.objects;

public class objOrderStatus {
    public int Id;
    public String Name;
    public int IsSettled;
    public int IsDefault;

    public int CreatedBy;
    public String CreatedDate;
    public int IsSelect;
}
