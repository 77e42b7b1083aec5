/*
 * Callbacks through which the adapter reports totals and requests refreshes.
 */
package com.pellerex.dsd.ProductReceival;

public interface PR_ProductListInterface {
    void onGetGridItemsCallback(double totalUnits, double totalCases);
    void onUpdateGridCallback();
}
