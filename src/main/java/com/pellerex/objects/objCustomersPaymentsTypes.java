/*
 * Links a customer to a payment type, carrying both the type's int id and its code text.
 */
package com.pellerex.objects;

public class objCustomersPaymentsTypes {
    public long Id;
    public long CustomerId;
    public int PaymentTypeId;
    public String PaymentTypeCode;
}
