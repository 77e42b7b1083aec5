/*
 * Plain data holder for one customer alert, with public fields and no behaviour.
 * CusAlertDesCompetitorFrg reads a stored alert through it when it shows or edits an existing
 * competitor alert.
 */
package com.pellerex.dsd.CustomerAlert;

public class ClsCustomerAlert {
	public String Name;
	public String Description;
	public String Date ;
	public String AlertType ;
	public int CompetitorId;
	public String Comments;
	public int ProductId;
	public int IsSync;
	public int CategoryId;
	public String UniqueId;
	/**
	 * A boxed Long, unlike the primitive ids, so this field can hold null.
	 */
	public Long CustomerId;
	public long UserId;
	public String ReviewedDate; 
	public long Id;
	public String CreatedBy;
	public String CreatedDate;
	public long ModifiedBy;
	public String ModifiedDate;
	public String Type;
	public String CustomerName;
	public String CustomerNumber;
	public String TypeName;
	public String BacthNumber;
	public String ExpirationDate;
	public String StartDate;
	public String EndDate;

}
