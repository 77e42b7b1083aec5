/*
 * Holds one product offered under a promotion, with its display names, price, three tax values,
 * discount settings, grouping, and both current and earlier quantity and discount. Fields are read
 * and written only through plain accessors with no checks and no derived values; for example,
 * totalQty is never computed from qty here and must be set by the caller. Boolean flags use getIs
 * getters, and isIndividual is written through setIndividual.
 */
package com.pellerex.dsd.sfa_order;

public class clsPromoProductsList {
    private long promoId;
    private long promoProductId;
    /**
     * qty, totalQty and oldQty are independent fields; keeping oldQty as an earlier value is left
     * to whoever sets it.
     */
    private float qty;
    /**
     * Capitalised fields such as ShortName, Name and Price are assigned without "this.", which
     * works only because each setter's parameter differs in case.
     */
    private String ShortName;
    private String sku;
    private float totalQty;
    private String resultLogin;
    /**
     * Written through setIndividual and read through getIsIndividual; it defaults to false.
     */
    private boolean isIndividual;
    private int groupId;
    private String groupMsg;
    private float oldQty;
    private String promoName;
    private String Name;
    /**
     * Three separate tax values; nothing here sums them or applies them to Price.
     */
    private float Taxes1;
    private float Taxes2;
    private float Taxes3;
    private float Price;
    private String PromoType;
    /**
     * DiscountNumber, DiscountPercentage and DiscountAmount are independent of discount,
     * discount1pct to discount3pct and oldDiscount below; no accessor keeps any of them in step.
     */
    private int DiscountNumber;
    private float DiscountPercentage;
    private float DiscountAmount;
    /**
     * Defaults to false, so a product never passed to setIsShow(true) reads false.
     */
    private boolean isShow;
    private String groupName;
    private float discount;
    /**
     * A float here, unlike the int field of the same name in clsPromoPreCondition.
     */
    private float discountAppliedTo;
    /**
     * oldDiscount works like oldQty: a separate slot that only callers set.
     */
    private float oldDiscount;
    private float discount1pct;
    private float discount2pct;
    private float discount3pct;
    private String description;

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

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public float getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(float totalQty) {
        this.totalQty = totalQty;
    }

    public String getResultLogin() {
        return resultLogin;
    }

    public void setResultLogin(String resultLogin) {
        this.resultLogin = resultLogin;
    }

    public boolean getIsIndividual() {
        return isIndividual;
    }

    public void setIndividual(boolean individual) {
        isIndividual = individual;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupMsg() {
        return groupMsg;
    }

    public void setGroupMsg(String groupMsg) {
        this.groupMsg = groupMsg;
    }

    public float getOldQty() {
        return oldQty;
    }

    public void setOldQty(float oldQty) {
        this.oldQty = oldQty;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getTaxes1() {
        return Taxes1;
    }

    public void setTaxes1(float taxes1) {
        Taxes1 = taxes1;
    }

    public float getTaxes2() {
        return Taxes2;
    }

    public void setTaxes2(float taxes2) {
        Taxes2 = taxes2;
    }

    public float getTaxes3() {
        return Taxes3;
    }

    public void setTaxes3(float taxes3) {
        Taxes3 = taxes3;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public String getPromoType() {
        return PromoType;
    }

    public void setPromoType(String promoType) {
        PromoType = promoType;
    }

    public int getDiscountNumber() {
        return DiscountNumber;
    }

    public void setDiscountNumber(int discountNumber) {
        DiscountNumber = discountNumber;
    }

    public float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(float discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        DiscountAmount = discountAmount;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean IsShow) {

        this.isShow = IsShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getDiscountAppliedTo() {
        return discountAppliedTo;
    }

    public void setDiscountAppliedTo(float discountAppliedTo) {
        this.discountAppliedTo = discountAppliedTo;
    }

    public float getOldDiscount() {
        return oldDiscount;
    }

    public void setOldDiscount(float oldDiscount) {
        this.oldDiscount = oldDiscount;
    }

    public float getDiscount1pct() {
        return discount1pct;
    }

    public void setDiscount1pct(float discount1pct) {
        this.discount1pct = discount1pct;
    }

    public float getDiscount2pct() {
        return discount2pct;
    }

    public void setDiscount2pct(float discount2pct) {
        this.discount2pct = discount2pct;
    }

    public float getDiscount3pct() {
        return discount3pct;
    }

    public void setDiscount3pct(float discount3pct) {
        this.discount3pct = discount3pct;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
