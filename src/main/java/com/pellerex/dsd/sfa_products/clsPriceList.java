/*
 * Pairs a price list's id and name with one product's price in that list, as a plain mutable bean.
 */
package com.pellerex.dsd.sfa_products;

/**
 * A price list and the product's price in it.
 */
public class clsPriceList {
    private int id;
    private String name;
    /**
     * A double, unlike the float price of clsProduct.
     */
    private double price;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
