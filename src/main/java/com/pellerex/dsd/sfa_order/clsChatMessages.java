/*
 * Carries one displayable message between the code that loads it and the code that draws it; every
 * field has a plain getter and setter with no checks, so nulls and any text pass through
 * unchanged.
 */
package com.pellerex.dsd.sfa_order;

/**
 * A message shown to the rep. fontColor and backgroundColor are colour strings for
 * Color.parseColor, such as "#FFFFFF".
 */
public class clsChatMessages {
    private long id;
    private String title;
    private String message;
    /**
     * Stored exactly as given; nothing here checks the format, so a bad value surfaces only where
     * the caller parses it, and the same holds for backgroundColor.
     */
    private String fontColor;
    private String backgroundColor;
    private String createdBy;
    /**
     * Kept as text and never parsed here.
     */
    private String createdDate;
    private int sortOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
