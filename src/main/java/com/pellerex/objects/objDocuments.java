/*
 * Document record with classification id, name, description, file name and type text, an
 * ActiveDate string and long audit ids.
 */
package com.pellerex.objects;

public class objDocuments {
    public long Id;
    public String UniqueId;
    public long ClassificationId;
    public String Name;
    public String Description;
    public String Filename;
    public String Type;
    public String ActiveDate;
    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;
}
