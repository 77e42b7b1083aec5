/*
 * Pairs a code with a label: a spinner shows the label, and selection code calls getId on the
 * chosen item to get the code back.
 */
package com.pellerex.commonfunction;

/**
 * Item of the credit and return type spinners: the return code and its label, which toString
 * gives to the ArrayAdapter.
 */
public class ReturnTypeSpinnerObject {
    private String id;
    private String name;

    public ReturnTypeSpinnerObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
