/*
 * Classification record with name, description and type text and creator audit fields.
 */
package com.pellerex.objects;

public class objEvidencesClassification {
    public long Id;
    public String Name;
    public String Description;
    public String Type;
    public String CreatedDate;
    public long CreatedBy;
}
