/*
 * City record whose StateId is held as a string rather than an int.
 */
package com.pellerex.objects;

public class objCities {
    public int Id;
    public String StateId;
    public String Name;
}
