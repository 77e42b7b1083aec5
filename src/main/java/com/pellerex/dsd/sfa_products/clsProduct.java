/*
 * Holds one catalogue product as a mutable bean: identity, names, SKU, up to four barcodes, brand,
 * line and category as ids rather than names, a price and one picture as bytes. Fields are set one
 * by one with no validation, so any unset field keeps its Java default (null, 0 or 0f).
 */
package com.pellerex.dsd.sfa_products;

/**
 * A product of the SFA product catalogue.
 */
public class clsProduct {
    private long productId;
    private String name;
    private String shortName;
    private String sku;
    private String barcode;
    /**
     * The four barcodes are independent fields; nothing here keeps them distinct or ordered.
     */
    private String barcode2;
    private String barcode3;
    private String barcode4;
    private long brandId;
    private long lineId;
    private long categoriesId;
    /**
     * A float keeps about seven significant digits, so a price copied in from a double may be
     * rounded.
     */
    private float price;
    /**
     * Getter and setter share the array reference, so outside changes to the bytes show here.
     */
    private byte[] image1;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public byte[] getImage1() {
        return image1;
    }

    public void setImage1(byte[] image1) {
        this.image1 = image1;
    }
}
