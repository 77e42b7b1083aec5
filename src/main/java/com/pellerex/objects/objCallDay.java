/*
 * Pairs a day's int id with its display name, both fixed at construction; getId gives the id
 * behind the shown name.
 */
package com.pellerex.objects;

/**
 * Item of the call-day spinner. ArrayAdapter shows toString, so it gives the day's name.
 */
public class objCallDay {
    private int id;
    private String name;

    public objCallDay(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
