/*
 * Holds one scope row of a promo by banner, customer type, classification, branch, customer and
 * channel ids. Unset ids stay 0, since every id here is a primitive int.
 */
package com.pellerex.objects;

public class objPromosWhere {

    public int Id;
    public int BannerId;
    public int CustomerTypeId;
    public int CustomerClassificationId;
    public int PromoId;
    public int IsActive;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
    public int BranchId;
    public int CustomerId;
    public int ChannelId;
}
