/*
 * Location record whose CityId is held as a string, not an int.
 */
package com.pellerex.objects;

public class objLocations {
    public int Id;
    public String CityId;
    public String Name;
}
