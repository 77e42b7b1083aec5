/*
 * Holds one rep position where Latitude, Longitude, Speed and DateTime are text, so numeric use
 * needs parsing.
 */
package com.pellerex.objects;

public class objRepPositions {
    public int Id;
    public int RepId;

    public String Latitude;
    public String Longitude;
    public String Speed;
    public String DateTime;
}
