/*
 * Plain data holder that pairs a TaxListId and a ProductId with three float tax values.
 */
package com.pellerex.objects;

public class objTaxListsDetails {

public long Id;
public long TaxListId;
public long ProductId;
public float Tax1;
public float Tax2;
public float Tax3;
public long CreatedBy;
public String CreatedDate;
public long ModifiedBy;
public String ModifiedDate;

}
