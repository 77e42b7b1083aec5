/*
 * Holds one product line of an order history: product id, two ordered quantities, a price, and a
 * promotion's id, name, type and quantity. Each getter and setter reads or writes its field
 * directly with no checks, so fields that are never set stay 0 or null.
 */
package com.pellerex.dsd.sfa_order;

public class clsOrderHistory {
    private long productId;
    /**
     * These quantities are floats and allow fractional amounts, while qtyPromo below holds only
     * whole numbers.
     */
    private float qtyOrderedO;
    private float qtyOrderedS;
    private float price;
    private long promoId;
    private String promoName;
    private String promoType;
    private int qtyPromo;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public float getQtyOrderedO() {
        return qtyOrderedO;
    }

    public void setQtyOrderedO(float qtyOrderedO) {
        this.qtyOrderedO = qtyOrderedO;
    }

    public float getQtyOrderedS() {
        return qtyOrderedS;
    }

    public void setQtyOrderedS(float qtyOrderedS) {
        this.qtyOrderedS = qtyOrderedS;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public int getQtyPromo() {
        return qtyPromo;
    }

    public void setQtyPromo(int qtyPromo) {
        this.qtyPromo = qtyPromo;
    }
}
