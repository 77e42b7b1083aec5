/*
 * Holds one collection-screen row; apart from getNewBalance it only stores values through getters
 * and setters. groupNo and serialNo are what CollectionRoot reads to label the group tabs and
 * choose the tab to open.
 */
package com.pellerex.dsd.sfa_invoice;

/**
 * An invoice, its group totals or one of its payments, as the collection screens list them.
 * payment is what the rep enters against balance.
 */
public class clsInvoiceData {
    /**
     * id and paymentId are separate longs, so a row can carry both an invoice id and a payment id.
     */
    private long id;
    /**
     * The group number, shown after the translated word Group on its tab.
     */
    private int groupNo;
    /**
     * CollectionRoot uses it as the tab position of the group.
     */
    private int serialNo;
    private String invoiceNumber;
    private String date;
    private String dueDate;
    private long customerId;
    private String customerName;
    private String customerNumber;
    /**
     * Amounts are float while payment is double, so getNewBalance works in double with balance
     * widened.
     */
    private float totalAmount;
    /**
     * totalPaid and totalPending are stored as given; nothing here checks that they add up to
     * totalAmount.
     */
    private float totalPaid;
    private float totalPending;
    /**
     * exceededAmount and exceededPercent are stored as given; nothing here derives one from the
     * other.
     */
    private float exceededAmount;
    private float exceededPercent;
    private float balance;
    /**
     * Defaults to 0, so getNewBalance equals balance until a payment is set.
     */
    private double payment;
    /**
     * Separate from payment: getNewBalance ignores it.
     */
    private float amount;
    private long paymentId;
    private boolean isSelect;
    private String createdDate;
    private String uniqueId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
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

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(float totalPaid) {
        this.totalPaid = totalPaid;
    }

    public float getTotalPending() {
        return totalPending;
    }

    public void setTotalPending(float totalPending) {
        this.totalPending = totalPending;
    }

    public float getExceededAmount() {
        return exceededAmount;
    }

    public void setExceededAmount(float exceededAmount) {
        this.exceededAmount = exceededAmount;
    }

    public float getExceededPercent() {
        return exceededPercent;
    }

    public void setExceededPercent(float exceededPercent) {
        this.exceededPercent = exceededPercent;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    /**
     * The balance left once the entered payment is taken off.
     */
    public double getNewBalance() {
        // balance is widened from float before subtracting, so its float rounding shows: a balance
        // of 100.1f with no payment gives 100.0999984741211, not 100.1. A payment above the
        // balance gives a negative result, since nothing clamps it.
        return balance - payment;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
