/*
 * Bundles one product's descriptive data for display, with brand, category, line and unit already
 * resolved to names and up to three pictures as raw bytes; it is a plain mutable bean with no
 * checks.
 */
package com.pellerex.dsd.sfa_order;

/**
 * A product as the product details dialogs show it: brand, category, line and uom are names,
 * the images are the stored picture bytes or null.
 */
public class clsProductDetails {
    private long id;
    private String name;
    private String sku;
    private String description;
    /**
     * Names, not ids, for brand through uom; nothing here links them back to their tables.
     */
    private String brand;
    private String category;
    private String line;
    private String uom;
    /**
     * A single barcode, unlike the four kept by the catalogue's clsProduct.
     */
    private String barcode;
    /**
     * The getters and setters pass the array reference itself, not a copy, so a caller that
     * changes the bytes changes what this object holds; the same goes for image2 and image3.
     */
    private byte[] image1;
    private byte[] image2;
    private byte[] image3;

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public byte[] getImage1() {
        return image1;
    }

    public void setImage1(byte[] image1) {
        this.image1 = image1;
    }

    public byte[] getImage2() {
        return image2;
    }

    public void setImage2(byte[] image2) {
        this.image2 = image2;
    }

    public byte[] getImage3() {
        return image3;
    }

    public void setImage3(byte[] image3) {
        this.image3 = image3;
    }
}
