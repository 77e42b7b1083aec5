/*
 * One message with type, subject, colors and body text, start and end dates as strings, and int
 * IsActive and IsMobileSync flags.
 */
package com.pellerex.objects;

public class objMessages {

    public int Id;
    public String Type;
    public String Subject;
    public String Color;
    public String FontColor;
    public String Body;
    public int IsActive;
    public String StartDate;
    public String EndDate;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;
    public int IsMobileSync;
}
