/*
 * Pairs an int Order value with a double AccountBalance; nothing links or validates the two.
 */
package com.pellerex.objects;

public class objOrderAccountBalance {
    public int Order;
    public double AccountBalance;
}
