/*
 * Holds one received product line with requested and received quantities and save, select and sync
 * markers.
 */
package com.pellerex.objects;

public class objProductreceivalsdetails {
    public int Id;
    public String UniqueId;
    public String SubUniqueId;
    /**
     * ReceivalId is a String, not an int, so matching it to an int Id needs conversion.
     */
    public String ReceivalId;
    public int ProductId;
    /**
     * QtyReceived and QtyRequested are float while BoxReceived is int.
     */
    public float QtyReceived;
    public float QtyRequested;
    public int BoxReceived;
    public int IsSync;
    public int IsSelect;
    public int IsSave;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
