/*
 * Pairs an int id with a label for list widgets; both are fixed at construction and have no
 * setters, so an item never changes after it is built.
 */
package com.pellerex.objects;

/**
 * Item of the id/label spinners. ArrayAdapter shows toString, so it gives the label.
 */
public class SpinnerObject {
    private int id;
    private String value;

    public SpinnerObject(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
