/*
 * Holds one order row for the list screens as a mutable bean; it carries the customer's id, name
 * and number beside the order's own fields, plus a selection flag.
 */
package com.pellerex.dsd.sfa_order;

/**
 * An order header of the route orders list. amount is kept as text.
 */
public class clsOrder {
    /**
     * The order id is an int while customerId is a long, so take care when passing values between
     * the two.
     */
    private int id;
    private String orderNumber;
    private String orderDate;
    private String status;
    private String amount;
    private long customerId;
    private String customerName;
    private String customerNumber;
    /**
     * Starts false on construction and changes only through setIsSelect; the accessor pair uses
     * the IsSelect spelling rather than isSelect().
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
