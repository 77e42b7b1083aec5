/*
 * Classification record of Id, Name, Description, an int IsDefault flag and audit fields.
 */
package com.pellerex.objects;

public class objCustomerclassification {public int Id;
    public String Name;
    public String Description;
    public int IsDefault;
    /*Audit Data*/
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
