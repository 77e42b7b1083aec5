/*
 * Holds one action linked to a customer and a user, with status, type, group and category ids, a
 * due date and notes. StatusName is stored beside StatusId and is not derived from it here;
 * IsSolved, IsSync and IsCustomer are int flags.
 */
package com.pellerex.objects;

public class objActions {
    public long Id;
    public String UniqueId;
    public long CustomerId;
    public long UserId;
    public String StatusName;
    public int StatusId;
    public String Name;
    public String Description;
    public int ActionTypeId;
    public String DueDate;
    public String Notes;
    public int IsSolved;
    public long CreatedBy;
    public long ModifiedBy;
    public String ModifiedDate;
    public int IsSync;
    public String CreatedDate;
    public int ActionGroupId;
    public int CategoryId;
    public int IsCustomer;
}
