/*
 * Plain data holder that ties a Top10Id to a ProductId, qty and sequence.
 */
package com.pellerex.objects;

public class objTop10Details {
	 public int Id;
	  public int Top10Id;
	  public int ProductId;
	  public int qty;
	  public int sequence;
	  public int CreatedBy;
	  public String CreatedDate;
}
