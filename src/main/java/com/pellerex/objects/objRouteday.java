/*
 * Holds a route day entry; id, type and timing are lowercase, unlike the capitalised RepId,
 * RouteId and UniqueId.
 */
package com.pellerex.objects;

public class objRouteday {

    public int id;
    public String type;
    public String timing;

    public int RepId;
    public int RouteId;
    public String UniqueId;
}
