/*
 * Holds one asset's verification state behind private fields with plain getters and setters. No
 * setter checks or converts its input, so any value, including null strings, is stored exactly as
 * given and returned unchanged.
 */
package com.pellerex.objects;

public class clsAssetsValidation {

    /**
     * Defaults to 0 until setId is called, so a fresh instance cannot be told apart from one whose
     * id really is 0.
     */
    private long id;
    private String status;
    private int verification;
    /**
     * Dates are kept as raw Strings and no format is enforced, so any ordering or comparison done
     * on them elsewhere is textual.
     */
    private String createdDate;
    private String bareCode;
    private String lastverificationDate;
    private String assetType;
    private String registry;
    /**
     * Both booleans default to false, and their accessors use the getIs prefix, so bean
     * introspection sees properties named isSelect and isGetNoScanningReason.
     */
    private boolean isSelect;
    private boolean isGetNoScanningReason;
    private String serialNumber;
    private String assetUniqueId;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVerification() {
        return verification;
    }

    public void setVerification(int verification) {
        this.verification = verification;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getBareCode() {
        return bareCode;
    }

    public void setBareCode(String bareCode) {
        this.bareCode = bareCode;
    }

    public String getLastverificationDate() {
        return lastverificationDate;
    }

    public void setLastverificationDate(String lastverificationDate) {
        this.lastverificationDate = lastverificationDate;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getRegistry() {
        return registry;
    }

    public void setRegistry(String registry) {
        this.registry = registry;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the assignment needs no this qualifier; naming it isSelect
     * would turn the line into a self-assignment that leaves the field unchanged.
     */
    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public boolean getIsGetNoScanningReason() {
        return isGetNoScanningReason;
    }

    /**
     * The parameter name differs from the field for the same reason as in setIsSelect; matching
     * them would make this a self-assignment.
     */
    public void setIsGetNoScanningReason(boolean getNoScanningReason) {
        isGetNoScanningReason = getNoScanningReason;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAssetUniqueId() {
        return assetUniqueId;
    }

    public void setAssetUniqueId(String assetUniqueId) {
        this.assetUniqueId = assetUniqueId;
    }
}
