/*
 * Named header record with an int Id and creator and modifier audit fields.
 */
package com.pellerex.objects;

public class objDiscountFlex {
    public int Id;
    public String Name;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
