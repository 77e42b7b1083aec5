/*
 * Links a customer to a route; both of those ids are strings while Id is an int.
 */
package com.pellerex.objects;

public class objCustomerroute {public int Id;
    public String CustomerId;
    public String RouteId;
}
