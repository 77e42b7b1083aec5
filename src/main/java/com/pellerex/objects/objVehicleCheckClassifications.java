/*
 * A vehicle check classification as an id and a name in public fields.
 */
package com.pellerex.objects;

public class objVehicleCheckClassifications {

    public int Id;
    public String Name;
}
