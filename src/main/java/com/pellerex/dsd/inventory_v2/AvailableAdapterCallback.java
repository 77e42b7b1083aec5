/*
 * Calls an inventory list adapter makes to its host: row tapped, first edit made, and an optional
 * position hook.
 */
package com.pellerex.dsd.inventory_v2;

public interface AvailableAdapterCallback {
    void onMethodCallback(int index);
    void onMethodIsEdit();
    default void onSetPositionCallback() {}
}
