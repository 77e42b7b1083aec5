/*
 * Holds one promo as a mutable bean with no checks; its dates stay strings, so comparing them, as
 * for whether a promo is current, depends on the format the writer stored.
 */
package com.pellerex.objects;

/**
 * A promo of the promo-deals lists; productSku and productName are set only for the lists of
 * a promo's products and preconditions.
 */
public class objPromoDeals {
    private int id;
    private String name;
    private String externalReference;
    /**
     * Free text; nothing here limits it to known values.
     */
    private String promoType;
    private String startDate;
    private String endDate;
    /**
     * Stays null unless the loader sets it, so code shared between the promo list and the product
     * lists must allow for null here and in productName.
     */
    private String productSku;
    private String productName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalReference() {
        return externalReference;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
