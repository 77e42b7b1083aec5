/*
 * Holds a payment type name, a code and an int IsActive marker, with no audit fields and no
 * methods.
 */
package com.pellerex.objects;

public class objPaymentTypes {
    public int Id;
    public String PaymentType;
    public String PaymentTypeCode;
    public int IsActive;
}
