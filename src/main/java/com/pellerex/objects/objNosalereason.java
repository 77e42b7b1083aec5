/*
 * Records one no-sale reason for a customer by rep and route, with CatalogueId as a string and an
 * int IsSync flag.
 */
package com.pellerex.objects;

public class objNosalereason {
    public int Id;
    public String UniqueId;
    public int CustomerId;
    public int RepId;
    public int RouteId;
    public String CatalogueId;
    public String Description;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
    public int IsSync;
}
