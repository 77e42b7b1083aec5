/*
 * Image record with raw bytes, IsLogo as a string, and int IsActive and IsPrint flags.
 */
package com.pellerex.objects;

public class objLoginImages {
    public long Id;
    public byte[] Image;
    public String IsLogo; //Is login logo
    public int IsActive;
    public int IsPrint;
}
