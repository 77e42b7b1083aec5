/*
 * Records one no-scanning reason for a customer by rep and route, chosen by OptionId, with a
 * description and an int IsSync flag.
 */
package com.pellerex.objects;

public class objNoscanningreason {
    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public int RouteId;
    public int OptionId;
    public String Description;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
    public int IsSync;
}
