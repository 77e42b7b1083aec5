/*
 * Holds one product price row of a price list, mixing text and numeric amounts.
 */
package com.pellerex.objects;

public class objPricelistsdetails {

    public int Id;
    public int PriceListId;
    public int ProductId;
    /**
     * Price, Tax1 to Tax3 and Cost are Strings while BoxPrice is double, so arithmetic on them
     * needs parsing, and Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public String Price;
    public double BoxPrice;
    public String Tax1;
    public String Tax2;
    public String Tax3;
    public String Cost;
    public int IsActive;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
