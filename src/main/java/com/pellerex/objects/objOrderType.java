/*
 * Holds an order type row with a name, description, int TicketTemplate and int markers, plus audit
 * fields, as public fields only.
 */
package com.pellerex.objects;

public class objOrderType {

    public int Id;
    public String Name;
    public String Description;
    /**
     * TicketTemplate is only an int value and is not resolved here.
     */
    public int TicketTemplate;
    public int IsDefault;


    public int IsSelect;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
