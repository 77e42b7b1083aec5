/*
 * Holds a product master row: names, SKU and four barcodes, three image byte arrays, category,
 * brand and line references, sort keys, capacities, cost and markers. It has no methods, so each
 * value is stored exactly as assigned.
 */
package com.pellerex.objects;

public class objProducts {

    public int Id;
    public String Name;
    public String ShortName;
    public String Description;
    public String SKU;
    public String Barcode;
    public String BarCode2;
    public String BarCode3;
    public String BarCode4;
    /**
     * IsPriority, DefaultUOM, CasePerPallet and BatchTracking are boxed Integers that start null;
     * unboxing an unset one throws NullPointerException.
     */
    public Integer IsPriority;
    /**
     * UnitsPerBox is text, so numeric use needs parsing.
     */
    public String UnitsPerBox;
    /**
     * Image1 to Image3 are raw byte arrays held in memory along with the rest of the record.
     */
    public byte[] Image1;
    public byte[] Image2;
    public byte[] Image3;
    public int CategoryId;
    public int SubCategoryId;
    public int BrandId;
    public int SubBrandId;
    public int LineId;
    public Integer DefaultUOM;
    public String Capacity1;
    public String Capacity2;
    public String Capacity3;
    public String ProductIdSortInv;
    public int ProductIdSortOrder;
    public String ProductIdSortWarehouse;
    /**
     * IsCompetitor is long while IsDecimal and IsActive are int.
     */
    public long IsCompetitor;



    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;

    public float Cost;
    public String ProductType;
    public int IsDecimal;
    public int IsActive;

    public Integer CasePerPallet;
    public Integer BatchTracking;
}
