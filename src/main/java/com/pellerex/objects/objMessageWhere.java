/*
 * Targeting row for a MessageId by customer, customer type, channel, branch, classification,
 * banner and route ids, with an int IsActive flag.
 */
package com.pellerex.objects;

public class objMessageWhere {
    public int Id;
    public int MessageId;
    public int CustomerId;
    public int CustomerTypeId;
    public int IsActive;
    public int ChannelId;
    public int BranchId;
    public int CustomerClassificationId;
    public int BannerId;
    public int RouteId;
    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
