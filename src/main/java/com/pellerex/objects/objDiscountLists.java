/*
 * Discount list header with a name, DiscountListNumber as text, an int IsActive flag and audit
 * fields.
 */
package com.pellerex.objects;

public class objDiscountLists {
    public int Id;
    public String Name;
    public String DiscountListNumber;
    public int IsActive;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
