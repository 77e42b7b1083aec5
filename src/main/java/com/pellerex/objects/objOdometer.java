/*
 * Holds a row with rep and route ids, a Type, Kilometer and Petrol values and a Timing string,
 * plus audit fields; it has no behaviour.
 */
package com.pellerex.objects;

public class objOdometer {

    public int Id;
    public String UniqueId;
    public int RepId;
    public int RouteId;
    public String Type;
    /**
     * Kilometer and Petrol are float, so they keep only about seven significant digits.
     */
    public float Kilometer;
    public float Petrol;
    public String Timing;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
