/*
 * Joins a UserId to a RouteId with audit fields.
 */
package com.pellerex.objects;

public class objRouteuser {

    public int Id;
    public int UserId;
    public int RouteId;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
