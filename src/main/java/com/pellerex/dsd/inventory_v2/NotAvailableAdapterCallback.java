/*
 * Callbacks from a list adapter to its host: a row position, and an edit signal.
 */
package com.pellerex.dsd.inventory_v2;

public interface NotAvailableAdapterCallback {
    void onMethodCallback(int ref);
    void onMethodIsEdit();
}
