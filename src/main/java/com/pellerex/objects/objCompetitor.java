/*
 * Competitor record with name, short name, a product category id and long audit ids.
 */
package com.pellerex.objects;

public class objCompetitor {
    public long Id;
    public String Name;
    public String ShortName;
    public int ProductCategoryId;
    public long CreatedBy;
    public long ModifiedBy;
    public String CreatedDate;
    public String ModifiedDate;
}
