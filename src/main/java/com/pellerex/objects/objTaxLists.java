/*
 * Plain data holder with public fields and no methods or checks.
 */
package com.pellerex.objects;

public class objTaxLists{

public long Id;
public String Name;
public int IsActive;
public long ModifiedBy;
public String ModifiedDate;
public long CreatedBy;
public String CreatedDate;
}
