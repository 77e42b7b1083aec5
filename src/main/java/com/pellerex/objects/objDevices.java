/*
 * Device record with a name, a DeviceId string, an int IsActive flag and audit fields.
 */
package com.pellerex.objects;

public class objDevices {
    public int Id;
    public String Name;
    public String DeviceId;
    public String CreatedDate;
    public String ModifiedDate;
    public int CreatedBy;
    public int ModifiedBy;
    public int IsActive;
}
