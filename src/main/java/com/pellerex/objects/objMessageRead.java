/*
 * Read entry for a MessageId with rep, route and long audit ids; IsSync is a string here.
 */
package com.pellerex.objects;

public class objMessageRead {
    public long Id;
    public long CreatedBy;
    public long MessageId;
    public String IsSync;
    public long RepId;
    public long RouteId;
    public String CreatedDate;
}
