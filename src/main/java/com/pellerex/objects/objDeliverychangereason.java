/*
 * Records one reason for changing a delivery: option, rep, customer and route ids, a description,
 * and the order detail by long id and unique id. IsSelect, IsSync and IsSave are int flags.
 */
package com.pellerex.objects;

public class objDeliverychangereason {
    public int Id;
    public String UniqueId;
    public int RepId;
    public int CustomerId;
    public int OptionId;
    public int RouteId;
    public String Description;
    public int IsSelect;
    public int IsSync;
    public int IsSave;
    public long OrderDetailId;
    public String OrderDetailUniqueId;
    public String CreatedDate;
    public int CreatedBy;
    public String ModifiedDate;
    public int ModifiedBy;

}
