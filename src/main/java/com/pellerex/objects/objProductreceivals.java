/*
 * Holds a receival header with a UniqueId, Type, confirmation and sync markers, branch, route and
 * accepting rep and warehouse ids, and audit fields.
 */
package com.pellerex.objects;

public class objProductreceivals {
    public int Id;
    public String UniqueId;
    /**
     * Date, ReceivedDate, CreatedDate and ModifiedDate are text, and no format is enforced here.
     */
    public String Date;
    public String Type;
    public int ModifiedBy;
    public String ModifiedDate;
    public int BranchId;
    public int CreatedBy;
    public String CreatedDate;
    public String ReceivedDate;
    public int IsConfirmed;
    public int IsSync;
    public int IsSelect;
    public int AcceptedRepId;
    public int AcceptedWarehouseId;
    public int RouteId;


}
