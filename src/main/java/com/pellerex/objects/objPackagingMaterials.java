/*
 * Maps a PackagingMaterialId to a ProductId with an int QtyByCase and audit fields; it holds data
 * only.
 */
package com.pellerex.objects;

public class objPackagingMaterials {

    public int Id;
    public int PackagingMaterialId;
    public int ProductId;
    public int QtyByCase;


    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
