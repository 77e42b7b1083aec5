/*
 * Public-field invoice header with customer, numbers, string dates, float totals, payment and a
 * sync flag, and no behavior.
 */
package com.pellerex.objects;

public class clsInvoices {
	
	public long Id;
    public int GroupNo;
	public long CustomerId;
	public long CreatedBy;
	public long ModifiedBy;	
    public String InvoiceNumber;
    public String PurchaseOrderNumber;
    public String InvoiceDate;
    public String DueDate;
    public String CreatedDate;
    public String ModifiedDate;
    public String Comments;
    public float SubTotalAmount;
    public float TotalDiscount;
    public float TotalTax;
    /**
     * IsSync is an int rather than a boolean, and this class assigns it no values.
     */
    public int IsSync;
    public float TotalAmount;
    public float Payment;
    public float ExceededAmount;
    public float TotalQty;
    public float TotalQty0;
    public float TotalQtyS;
    public String UniqueId;

}
