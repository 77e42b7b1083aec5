/*
 * Summary row for one call: customer number, open order count, a double account balance and
 * address text. IsEnd is an int and IsSelect a long.
 */
package com.pellerex.objects;

public class objCallInfo {
    public int Id;
    public int CallId;
    public String Name;
    public int IsEnd;
    public String CustomerNumber;
    public int OpenOrders;
    public double AccountBalance;
    public String Address1;
    public String Address2;
    public String RightStreet;
    public String LeftStreet;
    public long IsSelect;
}
