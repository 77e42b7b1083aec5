/*
 * Public fields for one report row: id, name, sales, target, two values.
 */
package com.pellerex.objects;

public class clsSalesReport {
    public int Id;
    public String Name;
    public double Sales;
    public double Target;
    public double Value1;
    public double Value2;
}
