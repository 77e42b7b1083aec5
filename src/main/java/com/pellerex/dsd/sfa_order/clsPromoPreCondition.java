/*
 * Carries one precondition of a promotion: the promotion and product ids, the product's name and
 * sku, a required quantity, a separately entered quantity, group numbers and discount settings.
 * Every accessor maps one-to-one onto a field with no validation, so unset numbers stay 0 and
 * unset strings stay null.
 */
package com.pellerex.dsd.sfa_order;

public class clsPromoPreCondition {
    private long promoId;
    private long productId;
    /**
     * Capitalised field; setName assigns it without "this.", which works only because the
     * parameter is spelled in lower case.
     */
    private String Name;
    private float qty;
    /**
     * Gno is a float while groupNo below is an int; the two are kept separately and neither setter
     * touches the other.
     */
    private float Gno;
    private String descriptiones;
    private String productName;
    private String sku;
    private long preConditionId;
    private String resultLogic;
    /**
     * enterQty is separate from qty; setting one never changes the other.
     */
    private float enterQty;
    /**
     * An int here, while the field of the same name in clsPromoProductsList is a float, so copying
     * a value from there needs a cast.
     */
    private int discountAppliedTo;
    /**
     * Stored as given; nothing here checks its range or scales it.
     */
    private float discountPct;
    private int groupNo;

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }

    public float getGno() {
        return Gno;
    }

    public void setGno(float Gno) {
        this.Gno = Gno;
    }

    public String getDescriptiones() {
        return descriptiones;
    }

    public void setDescriptiones(String descriptiones) {
        this.descriptiones = descriptiones;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getPreConditionId() {
        return preConditionId;
    }

    public void setPreConditionId(long preConditionId) {
        this.preConditionId = preConditionId;
    }

    public String getResultLogic() {
        return resultLogic;
    }

    public void setResultLogic(String resultLogic) {
        this.resultLogic = resultLogic;
    }

    public float getEnterQty() {
        return enterQty;
    }

    public void setEnterQty(float enterQty) {
        this.enterQty = enterQty;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public int getDiscountAppliedTo() {
        return discountAppliedTo;
    }

    public void setDiscountAppliedTo(int discountAppliedTo) {
        this.discountAppliedTo = discountAppliedTo;
    }

    public float getDiscountPct() {
        return discountPct;
    }

    public void setDiscountPct(float discountPct) {
        this.discountPct = discountPct;
    }
}
