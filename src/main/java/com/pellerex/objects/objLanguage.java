/*
 * Holds a label with english and spanish text under an int id.
 */
package com.pellerex.objects;

public class objLanguage {
    public int id;
    public String label;
    public String english;
    public String spanish;
}
