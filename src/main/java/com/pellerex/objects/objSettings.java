/*
 * Holds one setting as an int id with text label and value; callers convert value themselves.
 */
package com.pellerex.objects;

public class objSettings {

    public int id;
    public String label;
    public String value;

}
