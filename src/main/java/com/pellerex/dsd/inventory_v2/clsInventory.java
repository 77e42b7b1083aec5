/*
 * Holds one inventory row's identity, product data and counts for the adapter. The difference is
 * recomputed from Inventory and Audit on every read, so editing the audit is enough to update it.
 */
package com.pellerex.dsd.inventory_v2;

public class clsInventory {

    /**
     * The adapter shows two decimals when this is 1 and whole numbers otherwise.
     */
    private int IsDecimal;
    private long Id;
    private String Name;
    private String SKU;
    private String Barcode;
    private float Inventory;
    private float Audit;
    private float Different;
    private long ProductId;
    /**
     * Picks the row's background and default difference colour in the adapter: light grey when
     * true, black otherwise.
     */
    private boolean IsSelect;

    // region Property

    public int getIsDecimal() {
        return IsDecimal;
    }

    public void setIsDecimal(int isDecimal) {
        IsDecimal = isDecimal;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public float getInventory() {
        return Inventory;
    }

    public void setInventory(float inventory) {
        Inventory = inventory;
    }

    public float getAudit() {
        return Audit;
    }

    public void setAudit(float audit) {
        Audit = audit;
    }

    /**
     * Returns Inventory minus Audit rather than the stored Different field; Inventory 10 and Audit
     * 7 give 3, and Audit 12 gives -2.
     */
    public float getDifferent() {
        return (Inventory - Audit);
    }

    public void setDifferent(int different) {
        Different = different;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public boolean getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(boolean isSelect) {
        IsSelect = isSelect;
    }

    // endregion
}
