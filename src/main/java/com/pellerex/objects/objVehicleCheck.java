/*
 * A vehicle check item as three public fields, with no behaviour.
 */
package com.pellerex.objects;

public class objVehicleCheck {

    public int Id;
    public String Name;
    public String Description;
}
