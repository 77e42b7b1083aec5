/*
 * Links an empties id to a product id with a quantity, as three public fields.
 */
package com.pellerex.objects;

public class objEmpties {

    public long EmptiesId;
    public long ProductId;
    public long QtyByCase;
}
