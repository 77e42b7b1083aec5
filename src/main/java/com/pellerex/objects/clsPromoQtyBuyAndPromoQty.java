/*
 * Pairs a bonus product id with two quantities, QtyBuy and QtyBonus, as plain stored values;
 * nothing checks or links them, so any float, zero or negative included, is kept.
 */
package com.pellerex.objects;

public class clsPromoQtyBuyAndPromoQty {
    private long BonusProductId;

    public long getBonusProductId() {
        return BonusProductId;
    }

    public void setBonusProductId(long productId) {
        this.BonusProductId = productId;
    }

    public float getQtyBuy() {
        return QtyBuy;
    }

    public void setQtyBuy(float qtyBuy) {
        this.QtyBuy = qtyBuy;
    }

    public float getQtyBonus() {
        return QtyBonus;
    }

    public void setQtyBonus(float qtyBonus) {
        this.QtyBonus = qtyBonus;
    }

    private float QtyBuy;
    private float QtyBonus;
}
