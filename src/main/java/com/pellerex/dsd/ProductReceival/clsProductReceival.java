/*
 * A mutable holder with no logic: each setter stores its value unchanged and each getter returns
 * it. Any rounding, conversion between boxes and units, or validation happens in the code that
 * fills and reads the object. Quantities are doubles and the two required flags are ints, so
 * callers decide what counts as set. Every field starts at its Java default (0 or null) until set.
 */
package com.pellerex.dsd.ProductReceival;

/**
 * A product line of a product receival or return: the route inventory (inv), the boxes (qty)
 * and units entered, and the units per box.
 */
public class clsProductReceival {
    /**
     * Product id, a long like the brand, line and category ids below.
     */
    private long id;
    private String name;
    private String SKU;
    /**
     * Up to four barcode slots per product, each left null unless set.
     */
    private String barcode1;
    private String barcode2;
    private String barcode3;
    private String barcode4;
    private long brandId;
    private long lineId;
    private long categoriesId;
    /**
     * Inventory, boxes, units and units per box are kept as separate doubles; nothing here ties
     * them together or keeps them non-negative.
     */
    private double inv;
    private double qty;
    private double units;
    private double unitBox;
    /**
     * Held apart from qty; this class never adds or compares the two.
     */
    private double unconfirmQty;
    /**
     * Int flags, 0 by default; no value is given meaning here.
     */
    private int isPMRequired;
    private int isEMRequired;
    /**
     * Free text stored as provided; no value is checked against a list.
     */
    private String productType;
    private String productReceivalType;
    /**
     * A String, not a date type: no format is enforced, so readers must parse whatever format the
     * writer used.
     */
    private String receivedDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getBarcode1() {
        return barcode1;
    }

    public void setBarcode1(String barcode1) {
        this.barcode1 = barcode1;
    }

    public String getBarcode2() {
        return barcode2;
    }

    public void setBarcode2(String barcode2) {
        this.barcode2 = barcode2;
    }

    public String getBarcode3() {
        return barcode3;
    }

    public void setBarcode3(String barcode3) {
        this.barcode3 = barcode3;
    }

    public String getBarcode4() {
        return barcode4;
    }

    public void setBarcode4(String barcode4) {
        this.barcode4 = barcode4;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public long getCategoriesId() {
        return categoriesId;
    }

    public void setCategoriesId(long categoriesId) {
        this.categoriesId = categoriesId;
    }

    public double getInv() {
        return inv;
    }

    public void setInv(double inv) {
        this.inv = inv;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Accepts any double, including negative or fractional box counts.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getUnits() {
        return units;
    }

    public void setUnits(double units) {
        this.units = units;
    }

    public double getUnitBox() {
        return unitBox;
    }

    /**
     * Zero is accepted, so any code that divides by units per box must handle 0 itself.
     */
    public void setUnitBox(double unitBox) {
        this.unitBox = unitBox;
    }

    public double getUnconfirmQty() {
        return unconfirmQty;
    }

    /**
     * Stored separately from qty, with no link to it kept by this class.
     */
    public void setUnconfirmQty(double unconfirmQty) {
        this.unconfirmQty = unconfirmQty;
    }

    public int getIsPMRequired() {
        return isPMRequired;
    }

    public void setIsPMRequired(int isPMRequired) {
        this.isPMRequired = isPMRequired;
    }

    public int getIsEMRequired() {
        return isEMRequired;
    }

    public void setIsEMRequired(int isEMRequired) {
        this.isEMRequired = isEMRequired;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductReceivalType(String productReceivalType) {
        this.productReceivalType = productReceivalType;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }
}
