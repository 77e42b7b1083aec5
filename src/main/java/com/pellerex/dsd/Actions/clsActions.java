/*
 * Plain data holder for one action row, as returned by ActionsTable.actions_getRecords and
 * displayed by ActionFrgAdapter in the actions list. Its flag fields hold ints rather than
 * booleans.
 */
package com.pellerex.dsd.Actions;

public class clsActions {
    public long Id;
    public String Description;
    public long UserId;
    public long CustomerId;
    public String CustomerName;
    public int CategoryId;
    public String Notes;
    public int IsSolved;
    public int IsCustomer;
    public int ActionGroupId;
    public String Name;
    public int IsSync;
    public String UniqueId;
    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;
    public String DueDate;
    public int ActionTypeId;
    public int StatusId;
    public String StatusName;
}
