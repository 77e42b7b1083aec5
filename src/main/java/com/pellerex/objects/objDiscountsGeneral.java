/*
 * Named set of three float discounts, Discount1 to Discount3, with creator and modifier audit
 * fields.
 */
package com.pellerex.objects;

public class objDiscountsGeneral {
    public int Id;
    public String Name;
    public float Discount1;
    public float Discount2;
    public float Discount3;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
