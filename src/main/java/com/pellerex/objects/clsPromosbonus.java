/*
 * Holds one promotion choice: id, name, type, description, internal reference, a selected flag,
 * and a current and previous value. getDiffValue derives the change between those two values each
 * time it is called, so the stored difference follows value and oldValue.
 */
package com.pellerex.objects;

public class clsPromosbonus {
    private long promoId;
    private String promoName;
    private String promoType;
    private String promoDescription;
    private String internalReference;
    private float value;
    private float oldValue;
    private float diffValue;
    private boolean isSelect;

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getOldValue() {
        return oldValue;
    }

    public void setOldValue(float oldValue) {
        this.oldValue = oldValue;
    }

    public float getDiffValue() {
        // Recomputed from value and oldValue on every call: value 5 and oldValue 3 give 2, and a
        // drop gives a negative result.
        diffValue = value - oldValue;
        return diffValue;
    }

    /**
     * Holds only until the next getDiffValue call rewrites the field.
     */
    public void setDiffValue(float diffValue) {
        this.diffValue = diffValue;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public String getInternalReference() {
        return internalReference;
    }

    public void setInternalReference(String internalReference) {
        this.internalReference = internalReference;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
