/*
 * Holds one product line of a sales order: product identity and barcodes, the ordered, free,
 * discount, special and combo quantities, prices, up to three tax percentages and attached promo
 * lists. Nine entered discount percentages (three price-list, three promo, three flex) feed
 * calculateDiscount, which compounds them over (qty + discountQty) * price and writes every
 * derived discount amount and percentage. The percentage setters and setDiscountQty call it, and
 * getTotalAmount calls it before subtracting. Separately, setQty caches qty * price in amount,
 * which the tax getters read, so price has to be set before qty for those figures to agree. Two
 * static comparators sort lines by name or by sequence.
 */
package com.pellerex.objects;

import com.pellerex.dsd.sfa_order.clsPromoProductsList;

import java.util.Comparator;
import java.util.List;

public class clsOrderItems {
    /**
     * Sorts lines by name, ascending and ignoring case because both names are uppercased first;
     * each compared line needs a non-null name, or toUpperCase throws NullPointerException.
     */
    public static Comparator<clsOrderItems> proNameComparator = new Comparator<clsOrderItems>() {
        public int compare(clsOrderItems s1, clsOrderItems s2) {
            String ProductName1 = s1.getName().toUpperCase();
            String ProductName2 = s2.getName().toUpperCase();
            //ascending order
            return ProductName1.compareTo(ProductName2);
        }};

    /**
     * Sorts lines by sequence, ascending: for sequences 3 and 7 the difference is -4, so the line
     * with 3 comes first.
     */
    public static Comparator<clsOrderItems> proSequenceComparator = new Comparator<clsOrderItems>() {
        public int compare(clsOrderItems s1, clsOrderItems s2) {
            int proSequence1 = s1.getSequence();
            int proSequence2 = s2.getSequence();
            //ascending order
            return proSequence1 - proSequence2;
        }};

    private long productId;
    /**
     * Sort key for proNameComparator.
     */
    private String name;
    private String shortName;
    private String sku;
    private String barcode;
    private String barcode2;
    private String barcode3;
    private String barcode4;
    private String searchName;
    private long customerId;
    private boolean isDecimal;
    /**
     * Ordered quantity; setQty also refreshes amount from it, and calculateDiscount adds
     * discountQty to it to form the discount base.
     */
    private float qty;
    private float price;
    private float discountPrice;
    private float freePrice;
    private float specialPrice;
    private float comboPrice;
    /**
     * Cached qty * price, written by setQty (or directly by setAmount) and read by
     * getSubTotalAmount and the tax amount getters; getAmount computes its own product instead of
     * reading this.
     */
    private float amount;
    /**
     * Discount base (qty + discountQty) * price, written only by calculateDiscount and read by
     * getTotalAmount.
     */
    private float subTotalAmount;
    private float discountAmount1;
    private float discountAmount2;
    private float discountAmount3;
    /**
     * Sum of the three per-level discount amounts after calculateDiscount; a value from
     * setDiscountAmount lasts only until the next recalculation.
     */
    private float discountAmount;
    private float totalDiscountPct;
    /**
     * Per-level percentages of subTotalAmount, derived by calculateDiscount from the price-list,
     * promo and flex amounts at the same level.
     */
    private float discountPct1;
    private float discountPct2;
    private float discountPct3;
    /**
     * Entered percentages, where 10 means 10%; each setter of these nine fields runs
     * calculateDiscount at once, so the derived amounts follow without another call.
     */
    private float discountPriceListPct1;
    private float discountPriceListPct2;
    private float discountPriceListPct3;
    private float discountPriceListAmount1;
    private float discountPriceListAmount2;
    private float discountPriceListAmount3;
    private float discountPromoPct1;
    private float discountPromoPct2;
    private float discountPromoPct3;
    private float discountPromoAmount1;
    private float discountPromoAmount2;
    private float discountPromoAmount3;
    private float discountFlexPct1;
    private float discountFlexPct2;
    private float discountFlexPct3;
    private float discountFlexAmount1;
    private float discountFlexAmount2;
    private float discountFlexAmount3;
    private float discountTotalPriceListAmount;
    private float discountTotalPromoAmount;
    private float discountTotalFlexAmount;
    private float totalDiscountPromoPct;
    /**
     * Running amount that each compounded step reduces; after calculateDiscount it equals
     * subTotalAmount minus discountAmount.
     */
    private float totalAmountAfterDiscount;
    private int discountAppliedTo;

    private int priceListId;
    private String priceList;
    private float freeAmount;
    private float specialAmount;
    private float comboAmount;
    private long brandId;
    private long categoriesId;
    /**
     * Arrays are stored and returned by reference, so changes made to the array through either the
     * setter's argument or the getter's result show up in this line.
     */
    private byte[] uomImage;
    private boolean isSelect;
    private float freeQty;
    private float discountQty;
    private float specialQty;
    private float ComboQty;
    private float totalQty;
    private long selectedFreePromoId;
    private float freePromoValues;
    private long selectedComboPromoId;
    private long selectedSpecialPromoId;
    private long selectedDiscountPromoId;
    private long preConditionPromoId;
    private long selectedFlexDiscountPromoId;
    /**
     * Promo lists are kept by reference as given; no calculation in this class reads them.
     */
    private List<clsPromoProductsList> lstPromosBonus;
    private List<clsPromoProductsList> lstPromosDiscount;
    private List<clsPromoProductsList> lstPromosDiscountPreCondition;
    /**
     * Sort key for proSequenceComparator.
     */
    private int sequence;
    private int preSelectProductType;
    private long lineId;
    private float totalAmount;
    private boolean isFreeAvailable;
    private boolean isDiscountAvailable;
    private boolean isSpecialAvailable;
    private boolean isComboAvailable;
    private boolean isFlexDiscountAvailable;
    private String ProductType;

    private float Capacity1;
    private float Capacity2;
    private float Capacity3;
    /**
     * Tax percentages, where 16 means 16%, read by the tax amount getters; the setTax1prec to
     * setTax3prec accessors write these same fields.
     */
    private float cost;
    private float tax1;
    private float tax2;
    private float tax3;
    // Order_V1/Delivery_V1 lines: route inventory, the IncludeTaxesOrders setting, return reason
    private double inv;
    private int isIncludeTax;
    private int returnReasonCodeId;
    private double taxTotalPercent;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public boolean getIsDecimal() {
        return isDecimal;
    }

    public void setIsDecimal(boolean decimal) {
        isDecimal = decimal;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getTax1() {
        return tax1;
    }

    public void setTax1(float tax1) {
        this.tax1 = tax1;
    }

    public float getTax2() {
        return tax2;
    }

    public void setTax2(float tax2) {
        this.tax2 = tax2;
    }

    public float getTax3() {
        return tax3;
    }

    public void setTax3(float tax3) {
        this.tax3 = tax3;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public float getQty() {
        return qty;
    }

    /**
     * amount uses the price already set: with price 5, setQty(10) stores 50, and a later
     * setPrice(6) leaves it at 50 until setQty runs again; the discount fields are not
     * recalculated here.
     */
    public void setQty(float qty) {
        this.qty = qty;
        this.amount = this.qty * price;
    }

    public float getFreeQty() {
        return freeQty;
    }

    public void setFreeQty(float freeQty) {
        this.freeQty = freeQty;
    }

    public float getDiscountQty() {
        return discountQty;
    }

    /**
     * discountQty is part of the discount base, so the derived discount fields are recalculated
     * right away.
     */
    public void setDiscountQty(float discountQty) {
        this.discountQty = discountQty;
        calculateDiscount();
    }

    public float getSpecialQty() {
        return specialQty;
    }

    public void setSpecialQty(float specialQty) {
        this.specialQty = specialQty;
    }

    public float getComboQty() {
        return ComboQty;
    }

    public void setComboQty(float comboQty) {
        ComboQty = comboQty;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Changes neither amount nor the discount fields; getAmount and getTotalAmount still see the
     * new price because they compute from it.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public float getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(float freePrice) {
        this.freePrice = freePrice;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    public float getComboPrice() {
        return comboPrice;
    }

    public void setComboPrice(float comboPrice) {
        this.comboPrice = comboPrice;
    }

    /**
     * Computed from qty and price on every call, so after a price change following setQty it can
     * differ from the cached amount that getSubTotalAmount returns.
     */
    public float getAmount() {
        return qty * price;
    }

    /**
     * Replaces the cached amount the tax getters read; the next setQty overwrites it.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(float freeAmount) {
        this.freeAmount = freeAmount;
    }

    public float getSpecialAmount() {
        return specialAmount;
    }

    public void setSpecialAmount(float specialAmount) {
        this.specialAmount = specialAmount;
    }

    public float getComboAmount() {
        return comboAmount;
    }

    public void setComboAmount(float comboAmount) {
        this.comboAmount = comboAmount;
    }

    public boolean getIsFreeAvailable() {
        return isFreeAvailable;
    }

    public void setIsFreeAvailable(boolean freeAvailable) {
        isFreeAvailable = freeAvailable;
    }

    public boolean getIsDiscountAvailable() {
        return isDiscountAvailable;
    }

    public void setIsDiscountAvailable(boolean discountAvailable) {
        isDiscountAvailable = discountAvailable;
    }

    public boolean getIsSpecialAvailable() {
        return isSpecialAvailable;
    }

    public void setIsSpecialAvailable(boolean specialAvailable) {
        isSpecialAvailable = specialAvailable;
    }

    public boolean getIsComboAvailable() {
        return isComboAvailable;
    }

    /**
     * Reads the same field as isFlexDiscountAvailable, and setFlexDiscountAvailable sets it for
     * both.
     */
    public boolean getIsFlexDiscountAvailable() {
        return isFlexDiscountAvailable;
    }

    public void setIsComboAvailable(boolean comboAvailable) {
        isComboAvailable = comboAvailable;
    }

    /**
     * Recalculates first, so the result follows the current quantities, price and percentages;
     * freeAmount and specialAmount are subtracted as stored, and comboAmount is left out. Example:
     * qty 10, price 5, price-list 10% and promo 20% give 50 - 14 = 36 when freeAmount and
     * specialAmount are 0.
     */
    public float getTotalAmount() {
        calculateDiscount();
        return (subTotalAmount - (freeAmount + discountAmount + specialAmount));
    }

    /**
     * getTotalAmount recomputes on each call and does not return this stored value.
     */
    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Sums all five quantities on each call, e.g. qty 10 with freeQty 2 gives 12; a value passed
     * to setTotalQty does not change the result.
     */
    public float getTotalQty() {
        return (qty + freeQty + specialQty + discountQty + ComboQty);
    }

    public void setTotalQty(float totalQty) {
        this.totalQty = totalQty;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getSelectedFreePromoId() {
        return selectedFreePromoId;
    }

    public void setSelectedFreePromoId(long selectedFreePromoId) {
        this.selectedFreePromoId = selectedFreePromoId;
    }

    public float getFreePromoValues() {
        return freePromoValues;
    }

    public void setFreePromoValues(float freePromoValues) {
        this.freePromoValues = freePromoValues;
    }

    public List<clsPromoProductsList> getLstPromosBonus() {
        return lstPromosBonus;
    }

    public void setLstPromosBonus(List<clsPromoProductsList> lstPromosBonus) {
        this.lstPromosBonus = lstPromosBonus;
    }

    public long getSelectedComboPromoId() {
        return selectedComboPromoId;
    }

    public void setSelectedComboPromoId(long selectedComboPromoId) {
        this.selectedComboPromoId = selectedComboPromoId;
    }

    public long getSelectedSpecialPromoId() {
        return selectedSpecialPromoId;
    }

    public void setSelectedSpecialPromoId(long selectedSpecialPromoId) {
        this.selectedSpecialPromoId = selectedSpecialPromoId;
    }

    public long getSelectedDiscountPromoId() {
        return selectedDiscountPromoId;
    }

    public void setSelectedDiscountPromoId(long selectedDiscountPromoId) {
        this.selectedDiscountPromoId = selectedDiscountPromoId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode2() {
        return barcode2;
    }

    public void setBarcode2(String barcode2) {
        this.barcode2 = barcode2;
    }

    public String getBarcode3() {
        return barcode3;
    }

    public void setBarcode3(String barcode3) {
        this.barcode3 = barcode3;
    }

    public String getBarcode4() {
        return barcode4;
    }

    public void setBarcode4(String barcode4) {
        this.barcode4 = barcode4;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getPreSelectProductType() {
        return preSelectProductType;
    }

    public void setpPreSelectProductType(int preSelectProductType) {
        this.preSelectProductType = preSelectProductType;
    }

    public byte[] getUomImage() {
        return uomImage;
    }

    public void setUomImage(byte[] uomImage) {
        this.uomImage = uomImage;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getCategoriesId() {
        return categoriesId;
    }

    public void setCategoriesId(long categoriesId) {
        this.categoriesId = categoriesId;
    }

    public long getPreConditionPromoId() {
        return preConditionPromoId;
    }

    public void setPreConditionPromoId(long preConditionPromoId) {
        this.preConditionPromoId = preConditionPromoId;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public boolean isFlexDiscountAvailable() {
        return isFlexDiscountAvailable;
    }

    public void setFlexDiscountAvailable(boolean flexDiscountAvailable) {
        isFlexDiscountAvailable = flexDiscountAvailable;
    }

    public long getSelectedFlexDiscountPromoId() {
        return selectedFlexDiscountPromoId;
    }

    public void setSelectedFlexDiscountPromoId(long selectedFlexDiscountPromoId) {
        this.selectedFlexDiscountPromoId = selectedFlexDiscountPromoId;
    }

    public float getDiscountFlexPct1() {
        return discountFlexPct1;
    }

    public void setDiscountFlexPct1(float discountFlexPct1) {
        this.discountFlexPct1 = discountFlexPct1;
        calculateDiscount();
    }

    public float getDiscountFlexPct2() {
        return discountFlexPct2;
    }

    public void setDiscountFlexPct2(float discountFlexPct2) {
        this.discountFlexPct2 = discountFlexPct2;
        calculateDiscount();
    }

    public float getDiscountFlexPct3() {
        return discountFlexPct3;
    }

    public void setDiscountFlexPct3(float discountFlexPct3) {
        this.discountFlexPct3 = discountFlexPct3;
        calculateDiscount();
    }
    /**
     * Level-1 flex amount as of the last calculateDiscount call.
     */
    public float getDiscoutnFlexAmount1() {
        return discountFlexAmount1;
    }

    public float getDiscountFlexAmount2() {
        return discountFlexAmount2;
    }

    public float getDiscountFlexAmount3() {
        return discountFlexAmount3;
    }

    public float getDiscountPriceListPct1() {
        return discountPriceListPct1;
    }

    public void setDiscountPriceListPct1(float discountPriceListPct1) {
        this.discountPriceListPct1 = discountPriceListPct1;
        calculateDiscount();
    }

    public float getDiscountPriceListPct2() {
        return discountPriceListPct2;
    }

    public void setDiscountPriceListPct2(float discountPriceListPct2) {
        this.discountPriceListPct2 = discountPriceListPct2;
        calculateDiscount();
    }

    public float getDiscountPriceListPct3() {
        return discountPriceListPct3;
    }

    public void setDiscountPriceListPct3(float discountPriceListPct3) {
        this.discountPriceListPct3 = discountPriceListPct3;
        calculateDiscount();
    }

    /**
     * Amounts as of the last calculateDiscount call; they have no setters, so only a recalculation
     * changes them.
     */
    public float getDiscountPriceListAmount1() {
        return discountPriceListAmount1;
    }

    public float getDiscountPriceListAmount2() {
        return discountPriceListAmount2;
    }

    public float getDiscountPriceListAmount3() {
        return discountPriceListAmount3;
    }

    public float getDiscountPromoPct1() {
        return discountPromoPct1;
    }

    public void setDiscountPromoPct1(float discountPromoPct1) {
        this.discountPromoPct1 = discountPromoPct1;
        calculateDiscount();
    }

    public float getDiscountPromoPct2() {
        return discountPromoPct2;
    }

    public void setDiscountPromoPct2(float discountPromoPct2) {
        this.discountPromoPct2 = discountPromoPct2;
        calculateDiscount();
    }

    public float getDiscountPromoPct3() {
        return discountPromoPct3;
    }

    public void setDiscountPromoPct3(float discountPromoPct3) {
        this.discountPromoPct3 = discountPromoPct3;
        calculateDiscount();
    }

    public float getDiscountPromoAmount1() {
        return discountPromoAmount1;
    }

    public float getDiscountPromoAmount2() {
        return discountPromoAmount2;
    }

    public float getDiscountPromoAmount3() {
        return discountPromoAmount3;
    }

    /**
     * Per-level totals, each adding the price-list, promo and flex amounts of that level, as of
     * the last recalculation.
     */
    public float getDiscountAmount1() {
        return discountAmount1;
    }

    public float getDiscountAmount2() {
        return discountAmount2;
    }

    public float getDiscountAmount3() {
        return discountAmount3;
    }

    public float getDiscountPct1() {
        return discountPct1;
    }

    public float getDiscountPct2() {
        return discountPct2;
    }

    public float getDiscountPct3() {
        return discountPct3;
    }

    /**
     * Amount left after all nine compounded discounts, as of the last recalculation.
     */
    public float getTotalAmountAfterDiscount() {
        return totalAmountAfterDiscount;
    }

    public float getTotalDiscountPct() {
        return totalDiscountPct;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    // Applies price-list, promo and flex discounts in turn, each on the amount left after the previous one.
    public void calculateDiscount() {
        // Discounted units count toward the base: qty 10, discountQty 2 and price 5 give 60.
        subTotalAmount = (discountQty + qty) * price;
        // The level-1 price-list discount is taken from the full subtotal; each later step takes
        // its percentage of what is left, so 10% then 20% on 50 removes 5 then 9, which is 28% and
        // not 30%.
        discountPriceListAmount1 = (discountPriceListPct1 / 100) * subTotalAmount;
        totalAmountAfterDiscount = subTotalAmount - discountPriceListAmount1;
        discountPriceListAmount2 = (discountPriceListPct2 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountPriceListAmount2;
        discountPriceListAmount3 = (discountPriceListPct3 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountPriceListAmount3;
        // Promo discounts start from the amount left after all three price-list levels.
        discountPromoAmount1 = (discountPromoPct1 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountPromoAmount1;
        discountPromoAmount2 = (discountPromoPct2 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountPromoAmount2;
        discountPromoAmount3 = (discountPromoPct3 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountPromoAmount3;
        // Flex discounts come last, on the amount left after price-list and promo.
        discountFlexAmount1 = (discountFlexPct1 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountFlexAmount1;
        discountFlexAmount2 = (discountFlexPct2 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountFlexAmount2;
        discountFlexAmount3 = (discountFlexPct3 / 100) * totalAmountAfterDiscount;
        totalAmountAfterDiscount = totalAmountAfterDiscount - discountFlexAmount3;

        // Grouped by level, not by kind: level 1 adds the level-1 price-list, promo and flex
        // amounts.
        discountAmount1 = discountPriceListAmount1 + discountPromoAmount1 + discountFlexAmount1;
        discountAmount2 = discountPriceListAmount2 + discountPromoAmount2 + discountFlexAmount2;
        discountAmount3 = discountPriceListAmount3 + discountPromoAmount3 + discountFlexAmount3;

        // Each level as a percentage of the undiscounted subtotal; in the 50 example, 14 at level
        // 1 gives 28.
        discountPct1 = (discountAmount1/subTotalAmount)*100;
        discountPct2 = (discountAmount2/subTotalAmount)*100;
        discountPct3 = (discountAmount3/subTotalAmount)*100;
        // A zero subtotal makes every amount zero and the divisions above 0/0, which is NaN in
        // float arithmetic, so the percentages are reset to 0.
        if(subTotalAmount == 0) {
            discountPct1 = 0;
            discountPct2 = 0;
            discountPct3 = 0;
        }

        // These totals are rewritten on every recalculation, replacing anything set through
        // setDiscountAmount or setDiscountPct1.
        discountAmount = discountAmount1 + discountAmount2 + discountAmount3;

        totalDiscountPct = discountPct1 + discountPct2 + discountPct3;
    }

    /**
     * Adds the entered promo percentages without compounding: 10 and 10 give 20, while
     * calculateDiscount takes 19% of its base for them.
     */
    public float getTotalDiscountPromoPct() {
        return (discountPromoPct1 + discountPromoPct2 + discountPromoPct3);
    }


    /**
     * Lasts only until the next calculateDiscount, which the percentage setters, setDiscountQty
     * and getTotalAmount trigger.
     */
    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Like setDiscountAmount, holds only until calculateDiscount recomputes discountPct1 from the
     * amounts.
     */
    public void setDiscountPct1(float discountPct1) {
        this.discountPct1 = discountPct1;
    }

    public float getCapacity1() {
        return Capacity1;
    }

    public void setCapacity1(float capacity1) {
        Capacity1 = capacity1;
    }

    public float getCapacity2() {
        return Capacity2;
    }

    public void setCapacity2(float capacity2) {
        Capacity2 = capacity2;
    }

    public float getCapacity3() {
        return Capacity3;
    }

    public void setCapacity3(float capacity3) {
        Capacity3 = capacity3;
    }

    public List<clsPromoProductsList> getLstPromosDiscount() {
        return lstPromosDiscount;
    }

    public void setLstPromosDiscount(List<clsPromoProductsList> lstPromosDiscount) {
        this.lstPromosDiscount = lstPromosDiscount;
    }

    public List<clsPromoProductsList> getLstPromosDiscountPreCondition() {
        return lstPromosDiscountPreCondition;
    }

    public void setLstPromosDiscountPreCondition(List<clsPromoProductsList> lstPromosDiscountPreCondition) {
        this.lstPromosDiscountPreCondition = lstPromosDiscountPreCondition;
    }

    public int getDiscountAppliedTo() {
        return discountAppliedTo;
    }

    public void setDiscountAppliedTo(int discountAppliedTo) {
        this.discountAppliedTo = discountAppliedTo;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public double getInv() {
        return inv;
    }

    public void setInv(double inv) {
        this.inv = inv;
    }

    public int getIsIncludeTax() {
        return isIncludeTax;
    }

    public void setIsIncludeTax(int isIncludeTax) {
        this.isIncludeTax = isIncludeTax;
    }

    public int getReturnReasonCodeId() {
        return returnReasonCodeId;
    }

    public void setReturnReasonCodeId(int returnReasonCodeId) {
        this.returnReasonCodeId = returnReasonCodeId;
    }

    // The tax percentages of the Order_V1 lines are tax1..tax3.
    public float getTax1prec() {
        return tax1;
    }

    /**
     * Narrows the double to float and stores it in tax1, the same field setTax1 writes.
     */
    public void setTax1prec(double tax1prec) {
        this.tax1 = (float) tax1prec;
    }

    public float getTax2prec() {
        return tax2;
    }

    public void setTax2prec(double tax2prec) {
        this.tax2 = (float) tax2prec;
    }

    public float getTax3prec() {
        return tax3;
    }

    public void setTax3prec(double tax3prec) {
        this.tax3 = (float) tax3prec;
    }

    /**
     * The three tax percentages summed, as a fraction (16 and 8 give 0.24).
     */
    public void setTaxTotalPercent(double taxTotalPercent) {
        this.taxTotalPercent = taxTotalPercent;
    }

    /**
     * Order_V1 amounts, without discounts: qty times price before taxes (amount, as setQty left
     * it), each tax on it, and the two together.
     */
    public float getSubTotalAmount() {
        return amount;
    }

    /**
     * Tax is a percentage of the cached amount: amount 50 with tax1 16 gives 8.
     */
    public float getTax1Amount() {
        return amount * tax1 / 100;
    }

    public float getTax2Amount() {
        return amount * tax2 / 100;
    }

    public float getTax3Amount() {
        return amount * tax3 / 100;
    }

    public float getTotalTaxAmount() {
        return getTax1Amount() + getTax2Amount() + getTax3Amount();
    }

    /**
     * Pre-tax amount plus all three taxes: amount 50 with taxes 16 and 8 gives 50 + 8 + 4 = 62.
     */
    public float getSubTotalAmountGross() {
        return amount + getTotalTaxAmount();
    }
}
