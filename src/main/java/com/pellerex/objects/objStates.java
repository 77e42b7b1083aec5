/*
 * Holds a state Name and a StatesCol text value with an int id.
 */
package com.pellerex.objects;

public class objStates {
    public int Id;
    public String StatesCol;
    public String Name;

}
