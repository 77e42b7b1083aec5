/*
 * Public-field record for one invoice line: identifiers, SKUs, quantity, price, three discount
 * pairs, three taxes and totals, with no behavior.
 */
package com.pellerex.objects;

public class clsInvoiceDetails {
	
	public long Id;
	public long InvoiceId;
	public long CreatedBy;
	public long ModifiedBy;	
    public String InvoiceSerial;
    public String CreatedDate;
    public String ModifiedDate;
    public String ProductSKU1;
    public String ProductSKU2;
    public String Concept;
    /**
     * Amounts are float, and nothing here recomputes the totals, so they match their parts only if
     * callers set them together.
     */
    public float Qty;
    public float Price;
    public float SubTotalAmount;
    public float Discount1pct;
    public float Discount1;
    public float Discount2pct;
    public float Discount2;
    public float Discount3pct;
    public float Discount3;
    public float TotalDiscount;
    public float Taxes1;
    public float Taxes2;
    public float Taxes3;
    public float TotalTaxes;
    public float TotalAmount;

}
