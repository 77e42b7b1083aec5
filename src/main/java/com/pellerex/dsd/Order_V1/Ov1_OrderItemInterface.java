/*
 * Reports a grid's volume, weight, amount and tax totals through one callback.
 */
package com.pellerex.dsd.Order_V1;

public interface Ov1_OrderItemInterface {
    void onGetGridItemsCallback( double volume,  double weight, double amount, double tax);
}
