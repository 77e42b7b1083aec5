/*
 * Plain holder for one pre-settlement report row with no logic: each field is set and read through
 * its own getter and setter and stays null or zero until set.
 */
package com.pellerex.dsd.presettlement;

/**
 * A row of the pre-settlement report: a product and its quantity, or a sale line of a customer.
 */
public class clsPresettlement {
    private String name;
    private String SKU;
    /**
     * All amounts and quantities are float, which keeps about seven significant digits: 1234567.89
     * is stored as 1234567.875.
     */
    private float value;
    /**
     * Both row kinds share this one class, so a row leaves the other kind's fields unset.
     */
    private String customerNumber;
    private String productName;
    private float qty;
    private float totalAmount;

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

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
