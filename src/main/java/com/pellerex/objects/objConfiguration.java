/*
 * Named setting with a string value and a numeric value that is itself stored as text.
 */
package com.pellerex.objects;

public class objConfiguration {
    public int Id;
    public String Name;
    public String StringValue;
    public String NumericValue;
    public int GroupId;
}
