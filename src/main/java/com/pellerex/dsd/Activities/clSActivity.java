/*
 * A mutable holder with a getter and setter per field and no logic, so the code that fills it
 * decides which fields apply to a given row. Values are stored exactly as passed in, and fields
 * start at Java defaults (0, null) until set.
 */
package com.pellerex.dsd.Activities;

/**
 * A survey of the visit (type "C" customer, "P" product or "A" asset) or a product or asset of a
 * survey's grid.
 */
public class clSActivity {
    private long id;
    private String name;
    private String type;
    /**
     * Int flag, 0 by default; this class gives no meaning to any value.
     */
    private int isComplete;
    /**
     * Text kept as given; nothing here parses or checks its format.
     */
    private String previousValues;
    /**
     * Filled alongside productName for product or asset rows and left at 0 otherwise.
     */
    private long productId;
    private String productName;
    /**
     * Set through setSurveyId, which links a row back to its survey.
     */
    private long surveyId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getPreviousValues() {
        return previousValues;
    }

    public void setPreviousValues(String previousValues) {
        this.previousValues = previousValues;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }
}
