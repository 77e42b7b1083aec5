/*
 * Plain address record with public fields and no behavior or validation.
 */
package com.pellerex.objects;

public class clsAddress {
	
	public long id;
	public String address1, address2;
	public String stateName, cityName;
	public String leftStreet, rightStreet;

}
