/*
 * Plain data holder with public fields, where every field except id is a String.
 */
package com.pellerex.objects;

public class objTargets {
	public int id;
	public String KpiId;
	public String RouteId;
	public String ModifiedDate;
	public String target;
	public String value1;
	public String value2;
}
