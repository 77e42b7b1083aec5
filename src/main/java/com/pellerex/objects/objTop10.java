/*
 * Plain data holder of public int and String fields, with no behaviour.
 */
package com.pellerex.objects;

public class objTop10 {
	 public int Id;
	  public String Name;
	  public int CreatedBy;
	  public String CreatedDate;
	  public int ModifiedBy;
	  public String ModifiedDate;
	  public int IsActive;
	  public int IsDefault;
}
