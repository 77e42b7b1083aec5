/*
 * Module record with code and name text plus creator and modifier audit fields.
 */
package com.pellerex.objects;

public class objModules {
    public int Id;
    public String ModuleCode;
    public String ModuleName;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;

}
