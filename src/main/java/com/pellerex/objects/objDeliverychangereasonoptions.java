/*
 * Option record of Id, Name and Description with creator and modifier audit fields.
 */
package com.pellerex.objects;

public class objDeliverychangereasonoptions {
    public int Id;
    public String Name;
    public String Description;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
