/*
 * Pairs a promotion id and a promotion product id with a chosen quantity, the same three fields
 * that open clsPromoProductsList, through plain accessors with no checks.
 */
package com.pellerex.dsd.sfa_order;

public class clsSelectedPromoProducts {
    private long promoId;
    private long promoProductId;
    private float qty;

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public long getPromoProductId() {
        return promoProductId;
    }

    public void setPromoProductId(long promoProductId) {
        this.promoProductId = promoProductId;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }
}
