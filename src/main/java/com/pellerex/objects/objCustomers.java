/*
 * Holds one customer as the widest record here: identity and invoice name, address and contact
 * text, location ids, and the channel, price, discount, tax and product lists that apply to it.
 * Credit uses a double limit and balance, three float capacity ranges each give a minimum and
 * maximum, and many int flags switch order features on or off. ParentCustomerId links it to
 * another customer record.
 */
package com.pellerex.objects;

public class objCustomers {
    public int IsProspect;
    public int IsServiceCustomer;
    public int BannerId;
    public int CustomerTypeId;
    public int CustomerClassificationId;
    public int CallDay;
    public String TIN; //RFC
    public int DefaultPaymentTypeId;
    public int IsPriority;
    /**
     * Each CapacityN pair is a float minimum and maximum read together as one range.
     */
    public float Capacity1Min;
    public float Capacity1Max;
    public float Capacity2Min;
    public float Capacity2Max;
    public float Capacity3Min;
    public float Capacity3Max;
    public int DayOffSet;
    public int IsPOMandatory;
    public int PoIsNumeric;
    public int IsContactMandatory;
    public int IsSignatureMandatory;
    public int IsCreatedOrderEnabled;
    public int Top10Id;
    public String BranchesProducts;
    public int Id;
    public String UniqueId;
    public String InvoiceName;
    public String CustomerNumber;
    public String Name;
    public int ChannelId;
    public int ProductListsId;
    public int DiscountListId;
    public int DiscountsGeneralId;
    /**
     * TaxListId is a long while every other list id in this record is an int.
     */
    public long TaxListId;
    public int FlexDiscountId;
    public int PriceListId;
    public String RightStreet;
    public String LeftStreet;
    public String Address1;
    public String Address2;
    public String Telephone;
    public String Cellphone;
    public String Email;
    public int CityId;
    public int LocationId;
    public int StateId;
    public int IsTop10Enabled;
    public int BranchId;
    public int IsCredit;
    /**
     * CreditLimit and AccountBalance are doubles, so comparing them is subject to floating-point
     * rounding.
     */
    public double CreditLimit;
    public double AccountBalance;
    public String Latitude;
    public String Longitude;
    public int ModifiedBy;
    public String ModifiedDate;
    public int IsGeneralOrderEnabled;
    public int IsPriorityEnabled;
    public int IsNoSalesEnabled;
    public int IsEarlyOrderEnabled;
    public int IsPickingOrderEnabled;
    public int IsMutipleAddresses;
    public int ParentCustomerId;
    public int CreatedBy;
    public String CreatedDate;
    public int IsActive;
    public int IsSync;
    public int IsSelect;
}
