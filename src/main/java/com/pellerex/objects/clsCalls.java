/*
 * Holds one visit record of the history list as three text fields; the dates stay strings, so
 * sorting or comparing them depends on the format the writer used.
 */
package com.pellerex.objects;

/**
 * A visit in the planning visit history: who made it, and when it started and ended.
 */
public class clsCalls {
    private String name;
    private String startDate;
    private String endDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
