/*
 * Plain data holder with public fields: Amount, Date, Time and the unique ids are Strings and the
 * flags such as IsSettled and IsSync are ints, so callers must do any parsing.
 */
package com.pellerex.objects;

public class objTransfers {
	public int Id;
	public int PaymentId;
	public String Amount;
	public String Reference;
	public String Date;
	public String Time;
	public int BankId;
	public int IsSettled;
	public int IsPayment;
	public String PaymentUniqueId;
	public String SubUniqueId;
	public int SettlementId;
	public String SettlementUniqueId;
	public int IsSync;
	public int IsSelect;
	public int IsCashierConfirmed;
	public int IsReleased;
	public int RouteId;
	public String CreatedDate;
	public int CreatedBy;
	

}
