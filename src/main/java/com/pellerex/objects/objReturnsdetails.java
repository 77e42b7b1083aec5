/*
 * Holds one return line pairing a received product and quantity with a given product and quantity,
 * plus a reason code id.
 */
package com.pellerex.objects;

public class objReturnsdetails {

    public int Id;
    public String UniqueId;
    public String SubUniqueId;
    public int ReturnId;
    /**
     * IdProductReceived and IdProductGiven are independent ids and may be the same or differ;
     * QtyProductReceived and QtyProductGiven are unrelated floats.
     */
    public int IdProductReceived;
    public int IdProductGiven;
    public float QtyProductReceived;
    public float QtyProductGiven;
    public int ReturnReasonCodeId;
    public int IsSelect;
    public int IsSync;
    public int IsSave;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
