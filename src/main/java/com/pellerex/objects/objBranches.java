/*
 * Branch record with number, name and short name text; IsActive is held as a string, not an int.
 */
package com.pellerex.objects;

public class objBranches {
    public int Id;
    public String Number;
    public String Name;
    public String ShortName;
    public String IsActive;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
}
