/*
 * Declares two callbacks: one taking a row position, one signalling an edit.
 */
package com.pellerex.dsd.inventory_v2;

public interface NotSellableAdapterCallback {
    void onMethodCallback(int ref);
    void onMethodIsEdit();
}
