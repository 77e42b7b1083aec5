/*
 * Holds a note row with a text UniqueId, a customer id and audit fields. Its ids are long, unlike
 * the int ids of most sibling records.
 */
package com.pellerex.objects;

public class objNotes {

    public long Id;
    public String Name;
    public String Description;
    public String UniqueId;
    public long CustomerId;
    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;

    /**
     * IsSync is an int rather than a boolean, so any integer value is accepted.
     */
    public int IsSync;
}
