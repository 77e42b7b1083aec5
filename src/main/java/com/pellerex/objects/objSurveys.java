/*
 * Holds a survey header with a name, type, text start and end dates, and long markers and
 * references.
 */
package com.pellerex.objects;

public class objSurveys {

    public long Id;
    public String Name;

    public String Type;
    public String Description;
    /**
     * DateStart and DateEnd are text, and no format or ordering between them is enforced here.
     */
    public String DateStart;
    public String DateEnd;
    /**
     * PreviousValues, IsActive and IsRecurring are long values with no range check.
     */
    public long PreviousValues;
    public long IsActive;
    public long IsRecurring;
    public long ProductCategoryId;

    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;

}
