/*
 * Plain data holder for a ProductId with two float inventory quantities.
 */
package com.pellerex.objects;

public class objWarehouseinventory {

	public int Id;
	public int ProductId;
	public float InventoryAvailable;
	public float InventoryTransitIn;

}
