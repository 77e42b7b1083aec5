/*
 * Public-field record linking an invoice to a payment and a call by ids and unique strings.
 */
package com.pellerex.objects;

public class clsInvoicesPayments {
	
	public long Id;
	public long InvoiceId;
	public long PaymentId;
	public long CallId;
	public long CreatedBy;
	public long ModifiedBy;	
    public long RouteId;
    public int     IsSync;    
    public String PaymentUniqueId; 
    public String CallUniqueId;
    public String CreatedDate;
    public String ModifiedDate;
    public String UniqueId;
    /**
     * Amount is a double, unlike the float amounts in the invoice classes.
     */
    public double Amount;

}
