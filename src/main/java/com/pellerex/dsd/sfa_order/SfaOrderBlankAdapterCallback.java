/*
 * Callback interface that hands a list of order items to its receiver.
 */
package com.pellerex.dsd.sfa_order;

import com.pellerex.objects.clsOrderItems;

import java.util.List;

public interface SfaOrderBlankAdapterCallback {
    void onGetGridItemsCallback(List<clsOrderItems> orders);

}
