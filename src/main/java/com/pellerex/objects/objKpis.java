/*
 * Record pairing an int Id with Name and NameDisplay strings.
 */
package com.pellerex.objects;

public class objKpis {
    public int Id;
    public String Name;
    public String NameDisplay;
}
